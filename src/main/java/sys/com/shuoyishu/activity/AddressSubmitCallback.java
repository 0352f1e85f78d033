package sys.com.shuoyishu.activity;

import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Both results are ignored; by then the activity has already been finished.
 */
class AddressSubmitCallback implements ResponseListener {
    final AddressSubmitListener parent;

    AddressSubmitCallback(AddressSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {}

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {}
}
