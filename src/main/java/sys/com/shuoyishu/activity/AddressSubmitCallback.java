package sys.com.shuoyishu.activity;

import android.widget.Toast;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * A succeeded reply sets result code 2 and closes the screen; a refused or failed save keeps the
 * form open and says so.
 */
class AddressSubmitCallback implements ResponseListener {
    final AddressSubmitListener parent;

    AddressSubmitCallback(AddressSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        Status status = JsonUtils.getObject("status", response, Status.class);
        if (status != null && status.succeed != null && status.succeed.trim().equals("1")) {
            parent.activity.setResult(2);
            parent.activity.finish();
        } else {
            Toast.makeText(parent.activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {
        Toast.makeText(parent.activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
