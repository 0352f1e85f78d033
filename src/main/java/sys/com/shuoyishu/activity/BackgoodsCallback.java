/*
 * Receives the result of a network request for BackgoodsActivity, but both callbacks have empty
 * bodies, so neither a failed nor a successful response changes any activity state.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

class BackgoodsCallback
        implements ResponseListener {

    final  BackgoodsActivity activity;


    BackgoodsCallback(BackgoodsActivity backgoodsactivity) {
        activity = backgoodsactivity;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httperror, String s)
            throws IOException {
    }

    @Override
    public void onSuccess(JSONObject jsonobject, String s)
    {
    }
}
