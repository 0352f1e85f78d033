/*
 * DialogInterface variant of the OK action: pressing the dialog button passes the field's current
 * text, unchecked and possibly empty, to the picker.
 */
package sys.com.shuoyishu.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The quantity dialog's "确定" applies the typed quantity.
 */
class QuantityConfirmClickListener implements DialogInterface.OnClickListener {
    final CustomerNumberPicker picker;
    final EditText editText;

    QuantityConfirmClickListener(CustomerNumberPicker picker, EditText editText) {
        this.picker = picker;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No dismiss call here, unlike DialogOkClickListener.
        picker.applyInput(editText.getText().toString());
    }
}
