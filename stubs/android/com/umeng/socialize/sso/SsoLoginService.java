// Stands in for Umeng Social's third-party sign-in (doOauthVerify for WeChat, Sina Weibo and QQ): no platform app or account is reached, so every sign-in answers "not signed in" with an empty result.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.os.Bundle;

public class SsoLoginService {

    /** Gets the platform's answer: "uid" and "screen_name" when signed in, an empty bundle when not. */
    public interface AuthListener {
        void onComplete(Bundle value);
    }

    public void login(Activity activity, String platform, AuthListener listener) {
        listener.onComplete(new Bundle());
    }
}
