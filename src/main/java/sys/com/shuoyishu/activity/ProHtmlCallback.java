/*
 * Shows product HTML from the server in the activity's WebView. onSuccess reparses the reply,
 * keeps its "data" value in pendingExtra and loads that value's string form as UTF-8 HTML. A reply
 * without "data" throws JSONException, which is printed and leaves the page as it was; failures
 * are ignored.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

class ProHtmlCallback implements ResponseListener {
    final ProHtmlActivity activity;

    ProHtmlCallback(ProHtmlActivity a) {
        this.activity = a;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        Log.i(this.activity.logTag, response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            this.activity.pendingExtra = jsonObject.get("data");
            Log.i(this.activity.logTag, "" + this.activity.pendingExtra);
            this.activity.webView.loadData("" + this.activity.pendingExtra, "text/html; charset=UTF-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {
    }
}
