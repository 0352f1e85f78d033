/*
 * Passes the field's text to the picker, then closes the AlertDialog it was built with.
 */
package sys.com.shuoyishu.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Applies the typed quantity and closes the dialog.
 */
class DialogOkClickListener implements View.OnClickListener {
    final CustomerNumberPicker picker;
    final AlertDialog dialog;
    final EditText editText;

    DialogOkClickListener(CustomerNumberPicker picker, AlertDialog dialog, EditText editText) {
        this.picker = picker;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time and passed as a raw string, possibly empty; no checking
        // happens here.
        picker.applyInput(editText.getText().toString());
        dialog.dismiss();
    }
}
