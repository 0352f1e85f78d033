/*
 * Handles the reply to the add-address request from PersonIncreaseActivity. It reads the "status"
 * object with JsonUtils and compares its succeed field, trimmed, to "1".
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * A succeeded reply returns result code 1 and closes the screen; a refused or failed save keeps
 * the form open and says so.
 */
class IncreaseCallback implements ResponseListener {
    final PersonIncreaseActivity activity;

    IncreaseCallback(PersonIncreaseActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        // A missing status or succeed field counts as failure, just like any value other than "1".
        Status status = JsonUtils.getObject("status", response, Status.class);
        if (status != null && status.succeed != null && status.succeed.trim().equals("1")) {
            // The returned intent carries a "text" extra of fixed punctuation, and the caller
            // receives it together with result code 1.
            Intent intentIncrease = new Intent();
            intentIncrease.putExtra("text", "，，，");
            activity.setResult(1, intentIncrease);
            activity.finish();
        } else {
            Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {
        Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
