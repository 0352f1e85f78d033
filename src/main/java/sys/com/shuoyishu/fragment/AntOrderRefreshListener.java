/*
 * Connects the pull-to-refresh list to its CustomerAntOrderBase owner: pulling down asks the owner
 * to request its orders again, and pulling up does nothing.
 */
package sys.com.shuoyishu.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AntOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CustomerAntOrderBase owner;

	AntOrderRefreshListener(CustomerAntOrderBase owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		owner.requestOrders();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
