/*
 * Login result listener for RegisterActivity. onLoginComplete has an empty body, so the bundle it
 * receives is ignored and nothing changes.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;

import sys.com.shuoyishu.app.SocialLoginHelper;

 class RegisterFirstListener
         implements SocialLoginHelper.LoginListener {
    final  RegisterActivity activity;

    RegisterFirstListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onLoginComplete(Bundle bundle)
    {
    }
}
