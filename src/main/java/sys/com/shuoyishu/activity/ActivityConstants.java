/*
 * Shared constants for the activities: one Gson, one HTTP client, the page size and two bundle
 * keys.
 */
package sys.com.shuoyishu.activity;

import com.google.gson.Gson;

import loader.HttpHelper;

public interface ActivityConstants {

    /**
     * Interface fields are implicitly public static final, so every implementing class uses these
     * same single instances.
     */
    static final Gson GSON = new Gson();

    static final HttpHelper API_CLIENT = new HttpHelper();

    static final int PAGE_SIZE = 20; // 分页时每页数据

    static final String KEY_DATA = "data";

    static final String KEY_TAG = "tag";
}
