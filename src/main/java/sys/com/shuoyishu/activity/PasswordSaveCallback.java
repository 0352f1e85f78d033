/*
 * Handles the reply to saving a new password. When the response's status has succeed equal to "1"
 * after trimming, it updates the user session, shows a success toast, sets result code 10 and
 * finishes the activity. The loading dialog is dismissed in both outcomes, including when status
 * is missing or is not "1".
 */
package sys.com.shuoyishu.activity;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.JsonCallback;

class PasswordSaveCallback extends JsonCallback {

    final NewPasswordActivity activity;

    PasswordSaveCallback(NewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject resultObj) {
        Status status = JsonUtils.getObject("status", resultObj,
                Status.class);
        // A null status or any other succeed value skips the update and leaves the activity open.
        if (status != null && status.succeed.trim().equals("1")) {
            // The encoded new password is handed to the user session, which does not store it,
            // before the result is set and the activity closes.
            UserSession.updateUserField(activity,
                    6, RegularUtil.encode(activity.password),
                    null);
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            // Result code 10 is the value the starting activity receives in its onActivityResult.
            activity.setResult(10);
            activity.finish();
        }
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(com.squareup.okhttp.Request httpError, IOException e) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }



}
