/*
 * Parses a latest-mall page reply into items, appends them to the activity's adapter and hides the
 * loading state view. Items are collected in a local list and handed over only after the whole
 * array has parsed.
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

import sys.com.shuoyishu.bean.HomeLatestMall;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomViewState;

class HomeLatestMallResponseListener implements ResponseListener {

    final HomeFragmentLatestMallActivity activity;

    HomeLatestMallResponseListener(HomeFragmentLatestMallActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        try {
            Log.i(activity.tag,jsonObject.toString());
            // Copies the reply by parsing its text again. If the data array is missing,
            // getJSONArray throws and everything below is skipped.
            JSONObject jsonRootObj = new JSONObject(jsonObject.toString());
            JSONArray jsonArray = jsonRootObj.getJSONArray(ActivityConstants.KEY_DATA);
            List<HomeLatestMall> datas = new ArrayList<>();

            // getString throws on any missing field, so one bad entry discards the whole page. For
            // example, with 20 entries where the 7th lacks small, nothing is added.
            for(int i = 0 ; i < jsonArray.length() ; i++){
                HomeLatestMall item = new HomeLatestMall();
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                item.HomeLateid = jsonObj.getString("id");
                item.HomeLatename = jsonObj.getString("name");
                item.HomeLateBrief = jsonObj.getString("brief");
                item.HomeLatesmall = jsonObj.getString("small");

                datas.add(item);
            }

            activity.adapter.addAll(datas);
            // The state view is hidden only after a successful parse; a JSON error leaves it as it
            // was.
            activity.stateView.setState(CustomViewState.STATE_HIDDEN);

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Network failures are ignored, so the adapter and the state view stay unchanged.
     */
    @Override
    public void onFailure(Request error, String tag) throws IOException {

    }
}
