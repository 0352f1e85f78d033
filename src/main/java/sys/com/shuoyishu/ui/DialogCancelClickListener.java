/*
 * Used as a View click listener inside the quantity dialog; it only dismisses the dialog and never
 * reads the input, so nothing typed reaches the picker.
 */
package sys.com.shuoyishu.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the quantity dialog and keeps the number.
 */
class DialogCancelClickListener implements View.OnClickListener {
    final CustomerNumberPicker picker;
    final AlertDialog dialog;

    DialogCancelClickListener(CustomerNumberPicker picker, AlertDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
