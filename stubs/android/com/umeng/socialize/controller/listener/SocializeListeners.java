// Stands in for Umeng Social's SocializeListeners (the share result listener).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;

public class SocializeListeners {
    public interface SnsPostListener {
        /** onStart() */
        void a();

        /** onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity); 200 means shared. */
        void a(h platform, int stCode, n entity);
    }
}
