// Stands in for Umeng Social's UMSocialService (type of SysApplication.shareService): no platform is reached, so nothing is ever shared.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();

    /** openShare(Activity, SnsPostListener): reports at once that nothing was shared (40000: Umeng's cancel code; 200 means shared). */
    public void a(Activity activity, SocializeListeners.SnsPostListener listener) {
        listener.a();
        listener.a(null, 40000, null);
    }

    /** setShareMedia(new UMImage(activity, file)): the picture the share panel would send; nothing is sent. */
    public void setShareMedia(Activity activity, String imagePath) {
    }

    /** getConfig() */
    public SocializeConfig c() {
        return config;
    }
}
