package sys.com.shuoyishu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the captcha box of the bound-phone check: next is enabled once a code is typed.
 */
class PhoneTextWatcher2 implements TextWatcher {

    final CanReceiveActivity activity;

    PhoneTextWatcher2(CanReceiveActivity activity) {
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
        activity.nextView.setEnabled(!TextUtils.isEmpty(s));
    }
}
