package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * A tap on the picker's number opens the quantity dialog instead of the keyboard.
 */
class InputFieldClickListener implements View.OnClickListener {
    final CustomerNumberPicker picker;

    InputFieldClickListener(CustomerNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.showInputDialog();
    }
}
