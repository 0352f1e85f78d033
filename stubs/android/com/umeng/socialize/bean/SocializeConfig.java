// Stands in for Umeng Social's SocializeConfig: holds no SSO handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.ae;

public class SocializeConfig {

    /** getSsoHandler(int requestCode): no platform is set up, so none. */
    public ae a(int requestCode) {
        return null;
    }
}
