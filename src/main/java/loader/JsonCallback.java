/*
 * Receives OkHttp's result for postJson and parses the body as JSON. It clears the stored login
 * and session when the reply's status object carries the matching succeed and error_code strings,
 * then posts the parsed object or the failed request to the helper's main-thread handler for the
 * listener.
 */
package loader;

import android.content.Context;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.app.UserSession;

class JsonCallback implements Callback {
    final HttpHelper owner;
    final Context context;
    final String tag;

    JsonCallback(HttpHelper owner, Context context, String tag) {
        this.owner = owner;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onResponse(Response response) throws IOException {


        // Runs on OkHttp's worker thread; string() reads the whole body, which can be consumed
        // only once.
        String result = response.body().string();
        try {
            // The listener is looked up when the reply reaches the main thread (JsonSuccessTask),
            // so one set just after postJson still hears it.
            JSONObject jsonObject =new JSONObject(result);
            JSONObject status = jsonObject.getJSONObject("status");
            if (status != null) {
                // The values are compared as strings with equals, so both must arrive as JSON
                // strings to match.
                if ("0".equals(status.get("succeed"))&&"100".equals(status.get("error_code"))) {
                    UserSession.clearLogin(context);
                    UserSession.clearSession();
                    }
                }
            // Posted only after any session clearing, so when the status matched, the listener
            // runs with the login already cleared.
            owner.mainHandler.post(new JsonSuccessTask(this, jsonObject));
            }
        catch (JSONException e) {
            e.printStackTrace();
            }
        }

    @Override
    public void onFailure(Request request, IOException e) {

        // Nothing is posted when no listener is set at the moment of failure.
        if (owner.listener != null) {
            owner.mainHandler.post(new JsonFailureTask(this,request));
        }
    }
}
