package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.net.JsonCallback2;

/**
 * Both callbacks are empty, so responses and errors are dropped.
 */
class ForgetPwdCallback implements JsonCallback2 {
    final ForgetMimaActivity activity;

    ForgetPwdCallback(ForgetMimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String s) {

    }

    @Override
    public void onFailure(com.d.a.af httpError, String s) throws IOException {

    }
}
