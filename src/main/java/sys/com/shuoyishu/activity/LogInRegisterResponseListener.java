/*
 * Handles the registration reply by reading status.succeed as a string. A value of 0 warns that
 * the phone number is already registered; a value of 1 closes the screen.
 */
package sys.com.shuoyishu.activity;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

class LogInRegisterResponseListener implements ResponseListener{

    final LogInActivity activity;

    LogInRegisterResponseListener(LogInActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag){

        try {
            JSONObject jsonRootObj = new JSONObject(jsonObject.toString());
            JSONObject jsonStatus = jsonRootObj.getJSONObject("status");
            String succeed = jsonStatus.getString("succeed");

            // Any other value matches neither branch, so nothing is shown and the screen stays
            // open.
            if (succeed.equals("0")) {

                Toast.makeText(activity, "手机号码已被注册", Toast.LENGTH_SHORT).show();
            }

            if (succeed.equals("1")) {

                activity.finish();
            }
        } catch (JSONException e) {

            // A missing status or succeed field ends up here and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Network failures show nothing to the user.
     */
    @Override
    public void onFailure(Request error, String tag) throws IOException {

    }
}
