/*
 * Dialog click handler owned by a RentDetailsLongClickListener; its onClick takes no action, so
 * pressing its button changes no state.
 */
package sys.com.shuoyishu.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final RentDetailsLongClickListener owner;

    CancelDialogListener(RentDetailsLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
