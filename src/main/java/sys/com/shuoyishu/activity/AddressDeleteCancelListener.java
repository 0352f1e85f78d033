/*
 * Negative-button handler of the delete confirmation dialog; it only dismisses the dialog and
 * leaves the list and the server untouched.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class AddressDeleteCancelListener implements DialogInterface.OnClickListener {

    final AddressDeleteClickListener holder;

    AddressDeleteCancelListener(AddressDeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
