/*
 * Advances the home banner pager by one page for every message received, whatever its what;
 * AutoScrollRunnable sends one every 2 seconds.
 */
package sys.com.shuoyishu.fragment;

import android.os.Handler;
import android.os.Message;

class HomeBannerHandler extends Handler {
    final HomeFragment owner;

    HomeBannerHandler(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.bannerPager.setCurrentItem(owner.bannerPager.getCurrentItem() + 1);
    }
}
