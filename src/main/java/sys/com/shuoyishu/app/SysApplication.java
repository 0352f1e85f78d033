package sys.com.shuoyishu.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.squareup.okhttp.OkHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sys.com.shuoyishu.MainActivity;
import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.bean.Province;

/**
 * The application: the shared HTTP client, the device's connectivity and screen sizes, and the
 * start-up of the image loader and of the stored login.
 */
public class SysApplication extends Application {

    public static OkHttpClient apiClient = new OkHttpClient();
    /** Kept current by NetworkReceiver. */
    public static boolean networkConnected;
    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int navBarHeight;
    /** The region tree the address pickers show. */
    public static List<Province> provinces = new ArrayList<>();
    public static UMSocialService shareService = new UMSocialService();
    /** The photo wall's template file, read on first use. */
    public static JSONObject appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        statusBarHeight = getSystemDimension("status_bar_height");
        navBarHeight = getSystemDimension("navigation_bar_height");
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        UserSession.restoreLogin(this);
        checkNetwork(this);
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private int getSystemDimension(String name) {
        int id = getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    static void checkNetwork(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        networkConnected = info != null && info.isConnected();
    }

    /**
     * Brings MainActivity to the front on tab tag (MainTab index), closing the screens above it.
     * The tab travels as the int extra ActivityConstants.KEY_TAG ("tag").
     */
    public static void openMainWithTag(Context context, int tag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(ActivityConstants.KEY_TAG, tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
