/*
 * Pages through a list of image URLs, building one full-size, center-cropped ImageView per page
 * and loading its URL into it. The page's view is itself the key returned to the pager.
 * isViewFromObject therefore compares by identity, and destroyItem removes that same view.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import sys.com.shuoyishu.Utils.ImagLoaderHelper;

public class LeaseViewPagerAdapter extends PagerAdapter {
    private String tag = LeaseViewPagerAdapter.class.getSimpleName();
    private Context context;
    private List<String> images;

    public LeaseViewPagerAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImagLoaderHelper.displayImage(images.get(position), imageView);
        // Index 0 puts the new page first among the container's children.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
