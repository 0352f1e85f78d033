// Stands in for the WeChat SDK's WXAPIFactory: a WeChat app that is installed, supports pay, accepts pay requests and pays nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Pay requests accepted and not paid, oldest first. */
    public static final List<PayReq> unpaid = Collections.synchronizedList(new ArrayList<PayReq>());

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof PayReq) {
                    unpaid.add((PayReq) req);
                }
                return true;
            }
        };
    }

    /** For tests only (nothing in the app calls it): pays the oldest unpaid request and returns it, or null when there is none. */
    public static PayReq payOldest() {
        synchronized (unpaid) {
            return unpaid.isEmpty() ? null : unpaid.remove(0);
        }
    }
}
