/*
 * Handles pull gestures on RedPacketActivity's list. Pulling down calls the activity's onRelease
 * and then shows a fixed toast, while pulling up does nothing.
 */
package sys.com.shuoyishu.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedPacketRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RedPacketActivity activity;


    RedPacketRefreshListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
        activity.onRelease();
        // The toast follows onRelease at once and does not wait for RedPacketCallback's response.
        activity.showToast("\u6570\u636E\u52A0\u8F7D\u6210\u529F");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
    {
    }
}
