/*
 * Shows a swipeable pager of images whose URLs come from the starting intent's "urllist" extra.
 * onCreate fetches every image synchronously before the adapter is attached. Each image is stored
 * twice at the same index, once as a bitmap and once as a prepared ImageView. The adapter reports
 * Integer.MAX_VALUE pages and maps each page position onto these lists with a modulo, so swiping
 * wraps around the images endlessly.
 */
package sys.com.shuoyishu.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;

public class RentViewPagerActivity extends ToolBarActivity{

    /**
     * URL list from the intent; loadImages reads its size directly, so the intent must carry this
     * extra.
     */
    private ArrayList<String> urlList;
    /**
     * Decoded images; index i matches urlList and imageViews at index i.
     */
    private List<Bitmap> bitmaps=new ArrayList<>();
    /**
     * One ready-made ImageView per image, reused as the page view when it is not already attached.
     */
    private List<ImageView> imageViews=new ArrayList<>();
    private Bitmap currentBitmap;
    @ViewId(viewId = R.id.rent_viewPager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        urlList=getIntent().getStringArrayListExtra("urllist");
        // Images are loaded before setAdapter, so the adapter's lists are complete when the pager
        // first asks for pages.
        loadImages();
        MyAdapter myAdapter=new MyAdapter();
        viewPager.setAdapter(myAdapter);
    }

    private void loadImages() {
        for (int i = 0; i < urlList.size(); i++) {
            // loadImageSync blocks the calling thread until the image is fetched, so onCreate
            // waits for every URL in turn.
            currentBitmap=ImageLoader.getInstance().loadImageSync(urlList.get(i));
            bitmaps.add(currentBitmap);
            ImageView currentImageView=new ImageView(this);
            currentImageView.setImageBitmap(currentBitmap);
            imageViews.add(currentImageView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rent_view_pager;
    }

    public class MyAdapter extends PagerAdapter{

        // 无限循环翻页
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by the view itself, because instantiateItem returns the ImageView it
            // added.
            return view==o;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager)container).removeView((View) object);
        }
        @Override
        public Object instantiateItem(View container, int position) {
            // With 3 images, page 7 uses index 7 % 3 = 1, the second image; an empty URL list
            // leaves a size of 0 and the modulo would throw.
            ImageView imageView = imageViews.get(position % imageViews.size());
            // A view can have only one parent, so if the pooled view for this index is still shown
            // on another page, a fresh ImageView with the same bitmap is built instead.
            if (imageView.getParent() != null) {
                imageView = new ImageView(container.getContext());
                imageView.setImageBitmap(bitmaps.get(position % bitmaps.size()));
            }
            ((ViewPager)container).addView(imageView, 0);
            return imageView;
        }
    }
}
