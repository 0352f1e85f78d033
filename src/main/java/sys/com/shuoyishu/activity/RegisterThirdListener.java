/*
 * Login result listener for RegisterActivity; its onLoginComplete body is empty, so the received
 * bundle changes nothing.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;

import sys.com.shuoyishu.app.SocialLoginHelper;

 class RegisterThirdListener implements SocialLoginHelper.LoginListener {
    final  RegisterActivity activity;
    RegisterThirdListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onLoginComplete(Bundle bundle)
    {
    }

}
