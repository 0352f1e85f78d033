/*
 * Converts between pixels and dp using the display density, rounding to the nearest whole value.
 */
package sys.com.shuoyishu.Utils;

import android.content.Context;

public class BJUtils {

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 100 px at density 3 is 33.33 + 0.5,
        // which gives 33.
        return (int) ((px / scale) + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5f);
    }
}
