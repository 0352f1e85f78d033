/*
 * When the sort popup closes, this re-checks the title item for the current sort mode. In price
 * mode it also brings the arrow icon and priceAscending in line with sortType.
 */
package sys.com.shuoyishu.activity;

import android.widget.PopupWindow;

import sys.com.shuoyishu.R;

class MallListPopupDismissListener implements PopupWindow.OnDismissListener {

    final MallListActivity activity;

    MallListPopupDismissListener(MallListActivity activity){

        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        activity.titleView.setItemChecked(activity.sortMode, true);

        // In mode 2, sortType 2 shows the ascending icon and 3 the descending one. Other sortType
        // values keep the current icon and flag.
        if (activity.sortMode == 2) {

            if (activity.sortType == 2) {

                activity.setSortIcon(R.mipmap.price_asc);
                activity.priceAscending = true;

            } else if (activity.sortType == 3) {

                activity.setSortIcon(R.mipmap.price_desc);
                activity.priceAscending = false;
            }

        }
    }
}
