/*
 * Login result listener for RegisterActivity whose onLoginComplete is empty, so the received
 * bundle is ignored and nothing changes.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;

import sys.com.shuoyishu.app.SocialLoginHelper;

 class RegisterSecondListener implements SocialLoginHelper.LoginListener {
    final  RegisterActivity activity;
    RegisterSecondListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onLoginComplete(Bundle bundle)
    {
    }

}
