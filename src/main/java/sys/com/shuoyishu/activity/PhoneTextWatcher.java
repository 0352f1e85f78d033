package sys.com.shuoyishu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches an input box and enables its screen's button once something is typed: here the captcha
 * box of the new number screen and its commit view.
 */
class PhoneTextWatcher implements TextWatcher {

    final View button;

    PhoneTextWatcher(NewTelephoneActivity activity) {
        this(activity.commitView);
    }

    PhoneTextWatcher(View button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        button.setEnabled(!TextUtils.isEmpty(s));
    }
}
