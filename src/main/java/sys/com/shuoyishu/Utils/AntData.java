/*
 * Holds app-wide state in public static fields that screens read and write to hand values to each
 * other. It also has helpers over one SharedPreferences file. Every save and load here uses the
 * file named by KEY_ANT_NAME in private mode. saveSelectedIds and loadSelectedIds round-trip
 * selectedIds through that file as one delimited string. Because the fields are static, a value
 * set by one screen stays until something overwrites it.
 */
package sys.com.shuoyishu.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import sys.com.shuoyishu.activity.MyOrderrActivity;
import sys.com.shuoyishu.bean.CarItemModel;
import sys.com.shuoyishu.bean.GoodModel;
import sys.com.shuoyishu.bean.UserModel;
import sys.com.shuoyishu.fragment.CarFragment;
import sys.com.shuoyishu.ui.TabFragmentHost;

public class AntData {

    public static String bufferedName;
    /**
     * Each AntPayNow purchase method assigns the caller's list here, so this field holds that same
     * list object, not a copy.
     */
    public static List<String> selectedList;
    /**
     * Each AntPayNow purchase method sets this to 1 before it starts the order screen.
     */
    public static int payType;

    public static CarItemModel selectedItem;

    public static Gson gson = new Gson();
    public static final String KEY_MESSAGE = "message";

    public final static String KEY_GOODS_REC_ID = "goodrecidIsAIdforGoods";

    public final static String KEY_ANT_NAME = "antname";

    public final static String KEY_APP_CACHE_DATA = "thisisappcatchData";

    /**
     * Always writes under the fixed KEY_GOODS_REC_ID key. commit writes synchronously, so a load
     * made right after this returns sees the new value.
     */
    public static void saveString(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_ANT_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_GOODS_REC_ID, value);
        editor.commit();
        Ant.i("saveing data is =" + value);
    }

    public static void saveString(Context context,String key,String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_ANT_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        Ant.i("saveing data is =" + value);
    }

    /**
     * Reads the string stored under the given key, or "" if none.
     */
    public static String loadString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_ANT_NAME, Context.MODE_PRIVATE);
        // A stored empty string and a missing key both come back as "", so callers cannot tell the
        // two apart.
        String datainfo = sharedPreferences.getString(key, "");
        Ant.i("saveing data is =" + datainfo);
        return datainfo;
    }

    public static String[] orderStatusNames = {"未确认", "待付款", "待发货", "已发货", "已完成", "已取消", "退货", "无效"};
    public static String[] orderStatusKeys = {"all", "await_pay", "await_ship", "shipped", "finished", "unconfirmed"};
    /**
     * Both start as null and nothing in this class assigns them, so readers must check for null.
     */
    public static TabFragmentHost tabHost = null;
    public static CarFragment carFragment = null;

    /**
     * goods list
     */
    public static List<CarItemModel.DataEntity.GoodsListEntity> goodsList = null;
    public static String cachedString = null;
    public static String cachedText = "";
    public static int selectedIndex = -1;
    public static int indexS = -1;
    public static int indexT = -1;

    // collected goods
    public static List<GoodModel> collectedGoods = new ArrayList<GoodModel>();

    /**
     * The tab index travels as the int extra "fgIndexant", so any code that reads it must use that
     * exact key.
     */
    public static void openOrderActivity(Context context, int whichFg) {
        Intent intent = new Intent(context, MyOrderrActivity.class);
        intent.putExtra("fgIndexant", whichFg);
        context.startActivity(intent);
    }

    public static String defaultId = "0";
    public static String defaultPayWay = "支付配送";
    public static String payOrderId = "";
    public static String payOrderPrice = "";

    public static String noInvoiceText = "不开发票";
    public static String invoiceContent = "";
    public static String invoiceStyle = "";

    public static int usableIntegral = 0;

    public static int invoiceTypeId = -1;
    public static int invoiceContentId = -1;
    public static String cachedG = "";
    public static String cachedH = "";

    public static String KEY_DEFAULT_ADDRESS = "defaultAddressAnt";

    public static UserModel userModel = null;
    public static boolean hasAddress = false;

    public static String packageName = "";
    public static String packageDiybuy = "package_diybuy";

    /**
     * Ids outlive the process only through saveSelectedIds. Because this is a HashSet, adding the
     * same id twice keeps one copy.
     */
    public static Set<String> selectedIds = new HashSet<>();

    // stores the selected ids joined by "#=#"
    public static void saveSelectedIds(Context context) {
        String selctedStr = "";
        // An empty set writes an empty string, so no id comes back on the next load.
        if (selectedIds.size() >= 1) {
            Iterator iterator = selectedIds.iterator();
            while (iterator.hasNext()) {
                String itemId = (String) iterator.next();
                // Each id gets the separator appended, in the set's iteration order. For example,
                // the set {"3","7"} becomes "3#=#7#=#".
                selctedStr += (itemId + "#=#");
            }
        }
        // The key "selctedIds" must match the one loadSelectedIds reads, spelling included.
        AntData.saveString(context, "selctedIds", selctedStr);
    }

    public static void loadSelectedIds(Context context) {
        // Clearing first makes the set mirror the stored string exactly, instead of merging it
        // with whatever is already in memory.
        selectedIds.clear();
        String storedIds = AntData.loadString(context, "selctedIds");
        if (!TextUtils.isEmpty(storedIds)) {
            // String.split drops trailing empty strings, so the trailing separator adds no empty
            // id: "3#=#7#=#" gives ["3","7"].
            String[] ids = storedIds.split("#=#");
            for (int whichOne = 0; whichOne < ids.length; whichOne++) {
                selectedIds.add(ids[whichOne]);
            }
        }
    }
}
