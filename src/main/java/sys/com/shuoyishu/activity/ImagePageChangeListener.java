/*
 * Keeps RentImageViewActivity's caption and page counter in step with the ViewPager. On each page
 * selection it shows the briefList entry at that position and a one-based page number.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {


    final RentImageViewActivity activity;


    ImagePageChangeListener(RentImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(this.activity.TAG, "tag==========================" + this.activity.briefList.get(position));
        this.activity.titleText.setText((CharSequence) this.activity.briefList.get(position));
        // Position is zero-based, so the first page shows "1"; the empty-string prefix turns the
        // int into text.
        this.activity.indexText.setText("" + (position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
