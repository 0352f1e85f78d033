/*
 * Pull-down on the mall list requests the next page with the current sort and filters under the
 * tag mall_goods_loadmore, or shows a toast when offline.
 */
package sys.com.shuoyishu.activity;

import android.widget.Toast;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

import sys.com.shuoyishu.app.SysApplication;

class MallListRefreshListener implements PullToRefreshRecyclerView.OnPullDownToRefreshListener{

    final MallListActivity activity;

    MallListRefreshListener(MallListActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        if (SysApplication.networkConnected) {

            // pageNumber is pre-incremented, so a pull on page 2 asks for page 3. When offline,
            // pageNumber is not touched.
            activity.requestGoodsList(++activity.pageNumber, activity.pageSize, "mall_goods_loadmore",
                    activity.sortType, activity.optionsView.getSelectData());

        } else {

            Toast.makeText(activity, "当前无网络", Toast.LENGTH_SHORT).show();
        }
    }
}
