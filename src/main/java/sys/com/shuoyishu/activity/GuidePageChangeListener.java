/*
 * Keeps the guide screen's dot indicators and its experienceView in step with the pager position.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideViewActivity activity;

    GuidePageChangeListener(GuideViewActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // The first argument is the current page position. The dot at the old currentPage is reset
        // first, then the dot at that position is lit. currentPage is updated so the next call
        // clears the right dot.
        activity.dots.get(activity.currentPage)
                .setBackgroundResource(
                        R.drawable.home_dot_notchecked);
        activity.dots.get(arg0).setBackgroundResource(
                R.drawable.home_dot_checked);
        activity.currentPage = arg0;
        activity.lastPosition = arg0;

    }

    public void onPageSelected(int arg0) {
        Ant.i("this is viewpager count===>"
                + activity.viewPager.getChildCount()
                + " index====>" + arg0);

        if (arg0 == 4) {
            activity.experienceView
                    .setVisibility(View.VISIBLE);
        } else {
            activity.experienceView
                    .setVisibility(View.GONE);
        }
    }
}
