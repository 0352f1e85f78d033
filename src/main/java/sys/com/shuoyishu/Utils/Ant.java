/*
 * Sends every log call through one static switch, so each of the five level methods writes msg
 * under the shared tag only while logging is on.
 */
package sys.com.shuoyishu.Utils;

import android.util.Log;

public class Ant {

    /**
     * This field is private and nothing else in this class assigns it, so as shown all five
     * methods return without logging anything.
     */
    private static boolean enabled = false;
    private static String TAG = "ant";

    private static String logPrefix() {
        return "";
    }

    public static void v(String msg) {
        if (enabled) {
            Log.v(TAG, logPrefix() + msg);
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e(TAG, logPrefix() + msg);
        }
    }

    public static void i(String msg) {
        if (enabled) {
            Log.i(TAG, logPrefix() + msg);
        }
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, logPrefix() + msg);
        }
    }

    public static void w(String msg) {
        if (enabled) {
            Log.w(TAG, logPrefix() + msg);
        }
    }
}
