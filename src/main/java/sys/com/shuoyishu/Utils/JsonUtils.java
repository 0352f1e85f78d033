/*
 * Reads typed values out of an org.json JSONObject by key, using Gson for objects and arrays. Any
 * failure becomes a default of null or false instead of an exception.
 */
package sys.com.shuoyishu.Utils;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {

    private static final String TAG = "JsonUtils";
    private static JsonUtils instance;

    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, JSONObject jsonObj, Class<T> type) {
        Gson gson = new Gson();
        Object value = null;
        String json = null;
        try {
            // A missing key, or a value Gson cannot map, lands in the empty catch, so the method
            // returns null.
            json = jsonObj.getString(key);
            Log.i(TAG, "D===" + json);
            value = gson.fromJson(json, type);
        } catch (Exception e) {
        }

        return (T) value;
    }

    public static <T> List<T> getList(String key, JSONObject jsonObj, Class<T[]> type) {
        List<T> list = null;
        try {
            String json = jsonObj.getString(key);
            Gson gson = new Gson();
            T[] array = gson.fromJson(json, type);
            list = Arrays.asList(array);
            // The result is copied into an ArrayList because Arrays.asList is fixed-size, so
            // callers can add and remove entries. On failure the result is null, not an empty
            // list.
            list = new ArrayList<>(list);
        } catch (Exception e) {
        }
        return list;
    }

    public static boolean getBoolean(String key, JSONObject jsonObj) {
        boolean val = false;
        try {
            val = jsonObj.getBoolean(key);
        } catch (Exception e) {
        }
        return val;
    }


    /**
     * Serialises any object with a fresh Gson and logs the full string before returning it.
     */
    public static String toJson2(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        Log.i(TAG,"jsonstr===============" + json);
        return json;
    }

}
