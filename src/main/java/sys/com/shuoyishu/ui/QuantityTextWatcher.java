package sys.com.shuoyishu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the quantity dialog's input. The typed text is checked and applied only on "确定"
 * (QuantityConfirmClickListener), so typing itself changes nothing.
 */
class QuantityTextWatcher implements TextWatcher {
    final CustomerNumberPicker picker;
    final EditText editText;

    QuantityTextWatcher(CustomerNumberPicker picker, EditText editText) {
        this.picker = picker;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
