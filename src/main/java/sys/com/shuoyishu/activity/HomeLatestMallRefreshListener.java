/*
 * Pull-to-refresh on the latest-mall grid moves to the next page and asks the activity to load it.
 * It then ends the refresh animation and refreshes the adapter.
 */
package sys.com.shuoyishu.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeLatestMallRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final HomeFragmentLatestMallActivity activity;

    HomeLatestMallRefreshListener(HomeFragmentLatestMallActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {

        // The page is incremented before loading, so the first pull while on page 1 requests page
        // 2.
        activity.page++;
        activity.loadData();
        activity.gridView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();

    }
}
