// Stands in for Umeng Social's obfuscated UMSsoHandler.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class ae {

    /** authorizeCallBack(int requestCode, int resultCode, Intent data) */
    public abstract void a(int requestCode, int resultCode, Intent data);
}
