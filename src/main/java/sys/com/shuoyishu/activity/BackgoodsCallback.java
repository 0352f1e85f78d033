package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.net.JsonCallback2;

/**
 * Both callbacks are empty. The response and any failure are ignored.
 */
class BackgoodsCallback
        implements JsonCallback2 {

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
