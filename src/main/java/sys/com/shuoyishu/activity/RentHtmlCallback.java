/*
 * Shows server-supplied HTML in RentHtmlActivity's WebView. On success it reads the "data" member
 * of the JSON reply, keeps it in mHiddenMethodResult and loads its text as HTML.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

class RentHtmlCallback implements ResponseListener {

    final RentHtmlActivity activity;

    RentHtmlCallback(RentHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj, String msg) {
        Log.i(this.activity.TAG, jsonObj.toString());

        try {
            // The reply is copied by parsing its text again; a missing "data" key throws
            // JSONException, which is only printed, so the page is left as it was.
            JSONObject json = new JSONObject(jsonObj.toString());
            this.activity.mHiddenMethodResult = json.get("data");
            Log.i(this.activity.TAG, "" + this.activity.mHiddenMethodResult);
            this.activity.webView.loadData("" + this.activity.mHiddenMethodResult, "text/html; charset=UTF-8", (String)null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Failures are ignored, so the WebView keeps its previous content.
     */
    @Override
    public void onFailure(Request error, String msg) throws IOException {
    }
}
