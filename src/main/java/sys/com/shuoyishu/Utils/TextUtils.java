/*
 * Formats with DecimalFormat "0.00": always two decimals and at least one integer digit, so 3.456
 * gives 3.46 and 0.5 gives 0.50.
 */
package sys.com.shuoyishu.Utils;

import java.text.DecimalFormat;

/**
 * Number texts with two decimals.
 */
public class TextUtils {

    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatSize(double size) {
        return formatPrice(size);
    }
}
