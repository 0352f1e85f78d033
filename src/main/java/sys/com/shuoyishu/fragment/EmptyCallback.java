/*
 * Response listener whose success and failure callbacks both do nothing, leaving CarFragment
 * unchanged.
 */
package sys.com.shuoyishu.fragment;

import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;
import com.squareup.okhttp.Request;

class EmptyCallback implements ResponseListener {
    final CarFragment cartFragment;

    EmptyCallback(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
    }

    @Override
    public void onFailure(Request httpError,String tag) {
    }
}
