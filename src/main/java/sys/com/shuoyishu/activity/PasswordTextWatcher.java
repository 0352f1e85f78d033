package sys.com.shuoyishu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the password box of the security check: next is enabled once a password is typed.
 */
class PasswordTextWatcher implements TextWatcher {

    final CannotReceiveActivity activity;

    PasswordTextWatcher(CannotReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.nextButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
