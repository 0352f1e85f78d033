/*
 * Applies a choice from the sort popup. It shows the choice's label in the title, maps the row to
 * a sort type, checks title item 3 and reloads from page 1, then closes the popup.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.ui.CustomViewState;

class MallListSortItemClickListener implements AdapterView.OnItemClickListener {

    final MallListActivity activity;

    MallListSortItemClickListener(MallListActivity activity){

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.titleView.setSizeText(activity.sortLabels[position]);

        // Rows 0 to 3 map to sortType 6, 7, 4 and 5. Any other row keeps the old sortType.
        switch (position) {

            case 0:
                activity.sortType = 6;
                break;

            case 1:
                activity.sortType = 7;
                break;

            case 2:
                activity.sortType = 4;
                break;

            case 3:
                activity.sortType = 5;
                break;
        }

        activity.sortMode = 3;
        activity.titleView.setItemChecked(activity.sortMode, true);

        // When offline, only the label and the mode change. The list is not reloaded, but the
        // popup still closes.
        if (SysApplication.networkConnected) {

            activity.stateView.setState(CustomViewState.STATE_LOAD);
            // Reloads with page 1 and the tag mall_list, not mall_goods_loadmore.
            activity.requestGoodsList(1, activity.pageSize, "mall_list",
                    activity.sortType, activity.optionsView.getSelectData());
        }

        activity.popupWindow.dismiss();
    }
}
