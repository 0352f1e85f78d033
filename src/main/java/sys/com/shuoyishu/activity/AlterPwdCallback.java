/*
 * Reads a verification code from a successful password-change reply into
 * AlterPwdActivity.expectedCode. The reply needs a status whose trimmed succeed is "1" and a
 * non-empty "data" value holding a JSON object with a "code" key.
 */
package sys.com.shuoyishu.activity;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.ResponseListener;

class AlterPwdCallback implements ResponseListener {
    final AlterPwdActivity activity;
    AlterPwdCallback(AlterPwdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        if (jsonObject != null) {
            Status status = JsonUtils.getObject("status", jsonObject, Status.class);
            if (status != null) {
                if (status.succeed != null && status.succeed.trim().equals("1")) {
                    String data = null;
                    try {
                        // data arrives as a string holding JSON, so it is parsed a second time. A
                        // missing key or bad JSON is caught and printed, leaving expectedCode as
                        // it was.
                        data = jsonObject.getString("data");
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jo = new JSONObject(data);
                            activity.expectedCode = jo.getString("code");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Network failures are ignored, and expectedCode keeps its previous value.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {

    }


}
