/*
 * Turns a latest-rent page reply into HomeLatestRent items and appends them to the activity's
 * adapter. Parsing finishes before anything is added. Unlike the mall listener, it does not touch
 * any state view.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.bean.HomeLatestRent;
import sys.com.shuoyishu.net.ResponseListener;

class HomeLatestRentResponseListener implements ResponseListener {

    final HomeFragmentLatestRentActivity activity;

    HomeLatestRentResponseListener(HomeFragmentLatestRentActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        try {
            // Parses the reply text again. If data is absent, getJSONArray throws and the handler
            // ends with nothing added.
            JSONObject jsonRootObj = new JSONObject(jsonObject.toString());
            JSONArray jsonArray = jsonRootObj.getJSONArray(ActivityConstants.KEY_DATA);
            List<HomeLatestRent> datas = new ArrayList<>();

            // Each entry needs id, name, brief and small. If any one of them is missing, getString
            // throws and the whole page is dropped.
            for(int i = 0 ; i < jsonArray.length() ; i++){
                HomeLatestRent item = new HomeLatestRent();
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                item.latestRentId = jsonObj.getString("id");
                item.latestRentName = jsonObj.getString("name");
                item.latestRentBrife = jsonObj.getString("brief");
                item.latestRentSmall = jsonObj.getString("small");

                datas.add(item);
            }

            activity.adapter.addAll(datas);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Failures are dropped silently, and the list keeps the pages it already has.
     */
    @Override
    public void onFailure(Request error, String tag) throws IOException {

    }
}
