package sys.com.shuoyishu.activity;

import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Both results are ignored.
 */
class IncreaseCallback implements ResponseListener {
    final PersonIncreaseActivity activity;

    IncreaseCallback(PersonIncreaseActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {}

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {}
}
