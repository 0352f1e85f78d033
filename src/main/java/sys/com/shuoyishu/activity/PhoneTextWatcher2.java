package sys.com.shuoyishu.activity;

/**
 * Watches the captcha box of the bound-phone check: next is enabled once a code is typed.
 */
class PhoneTextWatcher2 extends PhoneTextWatcher {

    PhoneTextWatcher2(CanReceiveActivity activity) {
        super(activity.nextView);
    }
}
