package sys.com.shuoyishu.activity;

/**
 * Watches the captcha box of the bound-phone check: next is enabled once a code is typed.
 */
class CanReceiveTextWatcher extends PhoneTextWatcher {

    CanReceiveTextWatcher(CanReceiveActivity activity) {
        super(activity.nextView);
    }
}
