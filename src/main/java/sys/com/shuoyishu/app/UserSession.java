package sys.com.shuoyishu.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.activity.RegisterActivity;
import sys.com.shuoyishu.bean.Address;
import sys.com.shuoyishu.bean.Session;
import sys.com.shuoyishu.bean.User;

/**
 * The signed-in user. The session lives in memory (empty strings when logged out); the login
 * (uid, sid and the user's profile) is kept in the "userInfo" preferences, from which
 * SysApplication restores the session at start. The password is never stored.
 */
public class UserSession {

    /** The WeChat SDK stand-in accepts any id. */
    public static final String WECHAT_APP_ID = "wx0000000000000000";

    public static final Session session = new Session();

    static {
        clearSession();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** {"session": {"uid", "sid"}}; callers put their own keys beside it. */
    public static Map<String, Object> buildSessionParams() {
        Map<String, Object> sessionParams = new HashMap<>();
        sessionParams.put("uid", session.uid);
        sessionParams.put("sid", session.sid);
        Map<String, Object> params = new HashMap<>();
        params.put("session", sessionParams);
        return params;
    }

    public static boolean hasValidSession() {
        return !TextUtils.isEmpty(session.uid) && !TextUtils.isEmpty(session.sid);
    }

    public static boolean isLoggedIn() {
        return hasValidSession();
    }

    /** Forgets the in-memory session only. */
    public static void clearSession() {
        session.uid = "";
        session.sid = "";
    }

    static void restoreLogin(Context context) {
        session.uid = getPreferences(context).getString("uid", "");
        session.sid = getPreferences(context).getString("sid", "");
    }

    public static void saveLogin(Context context, String uid, String sid, String password, User user) {
        getPreferences(context).edit().putString("uid", uid).putString("sid", sid)
                .putString("user", ActivityConstants.GSON.toJson(user)).apply();
    }

    /** Forgets the stored login; the in-memory session stays until clearSession. */
    public static void clearLogin(Context context) {
        getPreferences(context).edit().clear().apply();
    }

    public static void saveUser(Context context, User user) {
        getPreferences(context).edit().putString("user", ActivityConstants.GSON.toJson(user)).apply();
    }

    /** The stored profile, or null when none is stored. */
    public static User loadUser(Context context) {
        return ActivityConstants.GSON.fromJson(getPreferences(context).getString("user", null), User.class);
    }

    /**
     * field: 1 name, 2 mobile, 3 sex, 4 birthday, 5 default address (address), 6 password, which
     * is not stored.
     */
    public static void updateUserField(Context context, int field, String value, Address address) {
        if (field == 6) {
            return;
        }
        User user = loadUser(context);
        if (user == null) {
            return;
        }
        switch (field) {
            case 1:
                user.name = value;
                break;
            case 2:
                user.mobile = value;
                break;
            case 3:
                user.sex = value;
                break;
            case 4:
                user.birthday = value;
                break;
            case 5:
                user.default_address = address;
                break;
        }
        saveUser(context, user);
    }

    public static Address getDefaultAddress(Context context) {
        User user = loadUser(context);
        return user == null ? null : user.default_address;
    }

    private static Intent loginIntent(Context context, boolean relogin) {
        return new Intent(context, RegisterActivity.class).putExtra("relogin", relogin);
    }

    /** Opens the login screen; with relogin it answers result 100 on success. */
    public static void startLogin(Activity activity, boolean relogin) {
        startLoginForResult(activity, relogin, 100);
    }

    public static void startLoginForResult(Activity activity, boolean relogin, int requestCode) {
        activity.startActivityForResult(loginIntent(activity, relogin), requestCode);
    }

    /** The result goes to fragment, or to activity when fragment is null. */
    public static void startLoginForFragment(Activity activity, Fragment fragment, boolean relogin, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(loginIntent(activity, relogin), requestCode);
        } else {
            startLoginForResult(activity, relogin, requestCode);
        }
    }
}
