/*
 * Feeds a ViewPager with image pages built from a list of URLs, wrapping positions around the
 * list. instantiateItem creates a new ImageView for each page, loads the image for the position
 * modulo the list size and adds the view to the container. destroyItem removes the view again. The
 * returned view serves as its own key for isViewFromObject.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

import sys.com.shuoyishu.Utils.ImagLoaderHelper;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> images;
    public ViewPagerAdapter(Context context,List<String> images){
        this.context = context;
        this.images = images;
    }

    // Practically endless paging; the index wraps around the image list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
    //判断 view 是否是object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    //类似于ListView中的getView里的绑定数据步骤
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 7 with 3 images gives index 1; an empty list makes this divide by
        // zero, so images must be non-empty.
        int index = position % images.size();
        // Java's remainder keeps the sign of the dividend, so this brings a negative result back
        // into the range of the list.
        if (index < 0){
            index += images.size();
        }
        ImageView imageView = new ImageView(context);
        ImagLoaderHelper.displayImage(images.get(index),imageView);
        ViewParent vp = imageView.getParent();;
        if (vp != null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(imageView);
        }
        container.addView(imageView);
        switch (index){
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Takes the page out of the container; a later visit to the same position builds a fresh
        // ImageView.
        container.removeView((View)object);

    }
}
