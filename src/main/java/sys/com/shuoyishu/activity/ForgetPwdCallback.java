package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Keeps the code of a reply in activity.expectedCode; errors are dropped.
 */
class ForgetPwdCallback implements ResponseListener {
    final ForgetMimaActivity activity;

    ForgetPwdCallback(ForgetMimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String s) {
        // "data" holds the code as AlterPwdCallback reads it; a reply without one keeps the old value.
        try {
            activity.expectedCode = new JSONObject(jsonObject.getString("data")).getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {

    }
}
