/*
 * Drives a CustomerLazyFragment's pull-to-refresh list: pulling down flags a full reload and
 * requests the data again, while pulling up posts the load-more message to the fragment's handler.
 */
package sys.com.shuoyishu.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final CustomerLazyFragment fragment;

	PullRefreshListener(CustomerLazyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.needRefresh = true;
		fragment.requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The message is posted with a 1500 ms delay rather than handled at once; a handler such
		// as LoadMoreHandler reacts to requestCode by growing pageIndex and ending the refresh.
		fragment.handler.sendEmptyMessageDelayed(CustomerLazyFragment.requestCode, 1500);
	}
}
