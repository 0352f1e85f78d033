/*
 * Parses a recommend-page reply into HomeDesigner entries and appends them through the adapter's
 * addDesigners. The whole reply is logged first and parsing works on a copy of it. Entries reach
 * the adapter only after every one of them has parsed.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.bean.HomeDesigner;
import sys.com.shuoyishu.net.ResponseListener;

class HomeRecommendResponseListener implements ResponseListener {

    final HomeFragmentRecommendActivity activity;

    HomeRecommendResponseListener(HomeFragmentRecommendActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        // Logging happens before parsing, so malformed replies still appear in the log.
        Log.i(activity.tag, "----->" + jsonObject.toString());

        try {

            JSONObject jsonRootObj = new JSONObject(jsonObject.toString());

            JSONArray jsonArray = jsonRootObj.getJSONArray(ActivityConstants.KEY_DATA);

            List<HomeDesigner> datas = new ArrayList<HomeDesigner>();

            // Any entry missing id, name, brief or small throws. The page is then dropped as a
            // whole rather than partly added.
            for (int i = 0; i < jsonArray.length(); i++) {

                HomeDesigner item = new HomeDesigner();
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                item.designerid = jsonObj.getString("id");
                item.designername = jsonObj.getString("name");
                item.brief = jsonObj.getString("brief");
                item.small = jsonObj.getString("small");

                datas.add(item);
            }

            activity.adapter.addDesigners(datas);

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Failed requests do nothing, not even log.
     */
    @Override
    public void onFailure(Request error, String tag) throws IOException {

    }
}
