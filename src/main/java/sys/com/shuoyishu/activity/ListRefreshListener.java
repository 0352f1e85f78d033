/*
 * Pull-down on the list screen loads the next page of goods, using the current sort and filter
 * selection and the tag list_load.
 */
package sys.com.shuoyishu.activity;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

import sys.com.shuoyishu.app.SysApplication;

class ListRefreshListener implements
        PullToRefreshRecyclerView.OnPullDownToRefreshListener{

    final ListActivity activity;

    ListRefreshListener(ListActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        // Offline pulls do nothing and leave page unchanged. Online, page is incremented before
        // the call, so a pull on page 1 requests page 2.
        if (SysApplication.networkConnected) {

            activity.loadGoods(++activity.page, activity.pageSize, "list_load",
                    activity.sortType, activity.options.getSelectData());

        }
    }
}
