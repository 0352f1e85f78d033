/*
 * Positive-button handler of the delete dialog; it passes the row index captured when the dialog
 * was built to the activity's deleteAddress, ignoring the dialog and button arguments.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class AddressDeleteConfirmListener implements DialogInterface.OnClickListener {

    final AddressDeleteClickListener holder;

    final int position;

    AddressDeleteConfirmListener(AddressDeleteClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 完成删除
        holder.adapter.activity.deleteAddress(position);
    }

}
