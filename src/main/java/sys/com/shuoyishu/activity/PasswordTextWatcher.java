package sys.com.shuoyishu.activity;

/**
 * Watches the password box of the no-SMS check: next is enabled once a password is typed.
 */
class PasswordTextWatcher extends PhoneTextWatcher {

    PasswordTextWatcher(CannotReceiveActivity activity) {
        super(activity.nextButton);
    }
}
