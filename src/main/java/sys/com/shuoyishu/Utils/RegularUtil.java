package sys.com.shuoyishu.Utils;

import android.os.Build;

import java.util.UUID;

import sys.com.shuoyishu.activity.LogInActivity;
import sys.com.shuoyishu.activity.NewMimaActivity;

/**
 * Input checks and the password hash shared by sign-up, login and the password screens.
 */
public class RegularUtil {

    /** The same rule as sign-up (LogInActivity.isValidPhone). */
    public static boolean isMobile(String mobile) {
        return mobile.matches("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
    }

    /** 6-8 letters, digits or Chinese characters. */
    public static boolean isValidPassword(String password) {
        return NewMimaActivity.isValidPassword(password);
    }

    public static boolean isPassword(String password) {
        return isValidPassword(password);
    }

    /** Lowercase MD5 hex, as sign-up sends it (LogInActivity.md5). */
    public static String encryptPassword(String password) {
        return LogInActivity.md5(password);
    }

    public static String encodePassword(String password) {
        return encryptPassword(password);
    }

    public static String encode(String password) {
        return encryptPassword(password);
    }

    public static boolean isEmail(String email) {
        return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isZipCode(String zipCode) {
        return zipCode.matches("^\\d{6}$");
    }

    public static String getDeviceId() {
        return Build.SERIAL;
    }

    public static String toUuid(String deviceId) {
        return UUID.nameUUIDFromBytes(deviceId.getBytes()).toString();
    }
}
