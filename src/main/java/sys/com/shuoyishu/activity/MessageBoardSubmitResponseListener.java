/*
 * Reports the outcome of posting a member message. It logs the reply, extracts the status object
 * with JsonUtils and chooses success or failure from its succeed field.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * A reply whose status succeeds closes the screen with a confirmation toast; a refused one keeps
 * the form open and says so.
 */
class MessageBoardSubmitResponseListener implements ResponseListener {

    final MessageBoardActivity activity;

    MessageBoardSubmitResponseListener(MessageBoardActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        Log.i(activity.logTag, "会员留言上传==============" + jsonObject.toString());

        Status status = JsonUtils.getObject("status", jsonObject, Status.class);
        // succeed is trimmed before the comparison, so " 1 " counts as success. A missing status
        // or succeed field falls through to the failure toast.
        if (status != null && status.succeed != null && status.succeed.trim().equals("1")) {
            Toast.makeText(activity, "成功提交留言，我们会尽快处理！", Toast.LENGTH_SHORT).show();

            activity.finish();
        } else {
            Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Transport failures are only logged. The user sees no toast and the form stays open.
     */
    @Override
    public void onFailure(Request error, String tag) throws IOException {

        Log.i(activity.logTag, "会员留言上传===============" + error.toString());
    }
}
