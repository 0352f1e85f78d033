/*
 * Pull-to-refresh listener for the car order list; only pulling down does anything.
 */
package sys.com.shuoyishu.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CarOrderRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	CarOrderRefreshListener(CarOrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.adapter.refresh();
		// The list refreshes at once, but message 200 arrives a second later to end the spinner
		// and show the toast.
		activity.handler.sendEmptyMessageDelayed(200, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	final CarOrderList activity;

}
