package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * A tap on the dialog outside its input puts the soft keyboard away.
 */
class DialogViewClickListener implements View.OnClickListener {
    final CustomerNumberPicker picker;

    DialogViewClickListener(CustomerNumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.inputMethodManager != null) {
            picker.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
