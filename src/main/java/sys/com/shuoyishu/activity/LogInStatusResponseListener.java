/*
 * Copies status.succeed from a login reply into the activity's succeedStatus, for the activity to
 * act on.
 */
package sys.com.shuoyishu.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

class LogInStatusResponseListener implements ResponseListener {

    final LogInActivity activity;

    LogInStatusResponseListener(LogInActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag){

        try {

            JSONObject jsonRootObj = new JSONObject(jsonObject.toString());

            JSONObject jsonStatus = jsonRootObj.getJSONObject("status");

            // The field is left unchanged when parsing fails or the request fails, so it may still
            // hold the value from an earlier reply.
            activity.succeedStatus = jsonStatus.getString("succeed");
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request error, String tag) {

    }
}
