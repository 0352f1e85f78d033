/*
 * While the home fragment's view is alive, sends an empty message 0 to uiHandler every 2 seconds
 * so the banner advances on the UI thread.
 */
package sys.com.shuoyishu.fragment;

import android.os.SystemClock;

class AutoScrollRunnable implements Runnable {
    final HomeFragment owner;

    AutoScrollRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.isViewAlive) {
            SystemClock.sleep(2000);
            owner.uiHandler.sendEmptyMessage(0);
        }
    }
}
