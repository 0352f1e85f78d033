// Stands in for Umeng analytics' MobclickAgent under its obfuscated name: records nothing.
package com.umeng.a;

import android.content.Context;

public class g {

    /** onPause(Context) */
    public static void a(Context context) {
    }

    /** onResume(Context) */
    public static void b(Context context) {
    }
}
