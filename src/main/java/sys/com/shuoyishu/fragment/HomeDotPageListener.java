/*
 * Keeps the banner's indicator dots in step with the pager. On each scroll callback it unchecks
 * the dot at pageOffset. When the static bannerUrls holds 4 or 5 entries, it checks the dot for
 * the page index modulo that count.
 */
package sys.com.shuoyishu.fragment;

import android.support.v4.view.ViewPager;

import sys.com.shuoyishu.R;

class HomeDotPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment owner;

    HomeDotPageListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // With 5 banners, page 12 checks dot 2 and sets pageOffset and currentPage to 2. With any
        // other count the old dot is cleared and pageOffset stays put, so no dot shows as checked.
        owner.dotViews.get(owner.pageOffset).setBackgroundResource(R.drawable.home_dot_notchecked);
        if (HomeFragment.bannerUrls.size() == 4) {
            owner.dotViews.get(arg0 % 4).setBackgroundResource(R.drawable.home_dot_checked);
            owner.pageOffset = arg0 % 4;
            owner.currentPage = arg0 % 4;
        }
        if (HomeFragment.bannerUrls.size() == 5) {
            owner.dotViews.get(arg0 % 5).setBackgroundResource(R.drawable.home_dot_checked);
            owner.pageOffset = arg0 % 5;
            owner.currentPage = arg0 % 5;
        }
    }

    @Override
    public void onPageSelected(int arg0) {
    }
}
