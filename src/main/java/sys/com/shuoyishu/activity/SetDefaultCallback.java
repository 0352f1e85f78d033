/*
 * Listener for the set-default request made by AddressItemClickListener. A success tagged
 * "setDefault" only logs the JSON, while other tags and failures are ignored, so the screen does
 * not react to the server's answer.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.net.ResponseListener;

class SetDefaultCallback implements ResponseListener {

    final AddressItemClickListener holder;

    SetDefaultCallback(AddressItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String t) {
        if ("setDefault".equals(t)) {
            Ant.i("" + jsonObject.toString());
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String t) throws IOException {

    }
}
