/*
 * Click handler for an address row's delete button: it forwards a "del" action and the row
 * position to the adapter's addressListener, and does nothing when none is set.
 */
package sys.com.shuoyishu.adapter;

import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener {

    private final UserAddressListAdapter adapter;
    final int position;

    DeleteAddressClickListener(UserAddressListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.addressListener != null) {
            adapter.addressListener.onAction(view, position, "del");
        }
    }
}
