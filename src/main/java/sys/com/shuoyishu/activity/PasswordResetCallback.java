/*
 * Shows the outcome of a password reset. On success the response's "data" field is read as a
 * string, logged and shown as a short toast. A failure is ignored with no message.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

class PasswordResetCallback implements ResponseListener {

    final NewMimaActivity activity;

    PasswordResetCallback(NewMimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        try {
            JSONObject json = new JSONObject(jsonObject.toString());
            // getString throws if "data" is absent; the catch then prints the trace and no toast
            // appears.
            String flag = json.getString("data");
            Log.i(activity.TAG, "data=============" + flag);
            Toast.makeText(activity, flag, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) {

    }

}
