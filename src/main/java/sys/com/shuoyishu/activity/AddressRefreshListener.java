/*
 * Pull-to-refresh listener for the address list; each pull calls the activity's loadAddresses and
 * then empties its addresses list.
 */
package sys.com.shuoyishu.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PersonAddressActivity activity;

    AddressRefreshListener(PersonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.loadAddresses();
        activity.addresses.clear();
    }
}
