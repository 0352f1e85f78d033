package sys.com.shuoyishu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * Pops the soft keyboard up for the quantity dialog once it is showing.
 */
class NumberPickerHandler extends Handler {
    final CustomerNumberPicker picker;

    NumberPickerHandler(CustomerNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == picker.MSG_SHOW_KEYBOARD && picker.inputMethodManager != null) {
            picker.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
