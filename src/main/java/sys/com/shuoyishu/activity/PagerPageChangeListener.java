/*
 * Keeps the page counter of ProductionDetailsFristViewPagerActivity in step with its view pager;
 * only page selection is handled, and scroll events are ignored.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final  ProductionDetailsFristViewPagerActivity activity;
    

    PagerPageChangeListener(ProductionDetailsFristViewPagerActivity productiondetailsfristviewpageractivity) {
        activity = productiondetailsfristviewpageractivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // Pages are zero-based, so the label shows i + 1: selecting page 0 displays "1" and page 2
        // displays "3".
        activity.indexText.setText((new StringBuilder()).append("").append(i + 1).toString());
    }
}
