/*
 * Pull-to-refresh on the recommend grid increments the page and calls loadDesigners. It then ends
 * the refresh animation and refreshes the adapter.
 */
package sys.com.shuoyishu.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

    final HomeFragmentRecommendActivity activity;

    HomeRecommendRefreshListener(HomeFragmentRecommendActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {

        activity.page++;
        activity.loadDesigners();
        activity.gridView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
    }
}
