/*
 * Each helper holds one SsoLoginService tied to the activity given at construction. The three
 * public entry points differ only in the platform string they pass on. Every login call tells the
 * listener before the service starts. When the service answers, the listener gets the raw bundle
 * and then a summary built from uid and screen_name.
 */
package sys.com.shuoyishu.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.sso.SsoLoginService;

/**
 * Third-party sign-in through the sign-in service: onPreLogin, then the platform's answer to
 * onLoginComplete, then onPostLogin with success, openId and name.
 */
public class SocialLoginHelper {

    /**
     * Reads UserSession's constant, so both names always give the same WeChat app id.
     */
    public static final String WEIXIN_APP_ID = UserSession.WECHAT_APP_ID;

    private final Activity activity;
    private final SsoLoginService loginService = new SsoLoginService();

    public SocialLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void loginWithWeixin(LoginListener listener) {
        login("weixin", listener);
    }

    public void loginWithSina(LoginListener listener) {
        login("sina", listener);
    }

    public void loginWithQQ(LoginListener listener) {
        login("qq", listener);
    }

    private void login(String platform, final LoginListener listener) {
        listener.onPreLogin();
        loginService.login(activity, platform, new SsoLoginService.AuthListener() {
            @Override
            public void onComplete(Bundle value) {
                listener.onLoginComplete(value);
                String openId = value.getString("uid");
                // Success means only that a non-empty uid came back. openId is null or empty when
                // success is false, and name is null when the bundle has no screen_name.
                listener.onPostLogin(!TextUtils.isEmpty(openId), openId, value.getString("screen_name"));
            }
        });
    }

    /** Implementors override the steps they need. */
    public interface LoginListener {
        default void onPreLogin() {
        }

        default void onLoginComplete(Bundle bundle) {
        }

        default void onPostLogin(boolean success, String openId, String name) {
        }
    }
}
