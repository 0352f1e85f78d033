/*
 * Swipe-to-refresh handler that reruns the activity's release step and stops the spinner as soon
 * as that call returns.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	CollectionRefreshListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.onRelease();
		activity.swipeRefreshLayout.setRefreshing(false);
	}

	final CollectionActivity activity;

}
