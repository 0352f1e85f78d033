/*
 * Click handler for an address row's default marker. It sends a "default" action with the row
 * position to the adapter's addressListener.
 */
package sys.com.shuoyishu.adapter;

import android.view.View;

class DefaultAddressClickListener implements View.OnClickListener {

    private final UserAddressListAdapter adapter;
    final String defaultFlag;
    final int position;

    DefaultAddressClickListener(UserAddressListAdapter adapter, String defaultFlag, int position) {
        this.adapter = adapter;
        this.defaultFlag = defaultFlag;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The action fires only when the trimmed flag is "0"; a null flag, a "1" flag or a missing
        // listener means the click is ignored.
        if (adapter.addressListener != null && defaultFlag != null && defaultFlag.trim().equals("0")) {
            adapter.addressListener.onAction(view, position, "default");
        }
    }
}
