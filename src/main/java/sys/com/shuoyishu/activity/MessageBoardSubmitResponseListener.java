package sys.com.shuoyishu.activity;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Any success reply closes the screen with a confirmation toast; the body is only logged, never
 * checked.
 */
class MessageBoardSubmitResponseListener implements ResponseListener {

    final MessageBoardActivity activity;

    MessageBoardSubmitResponseListener(MessageBoardActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        Log.i(activity.logTag, "会员留言上传==============" + jsonObject.toString());

        Toast.makeText(activity, "成功提交留言，我们会尽快处理！", Toast.LENGTH_SHORT).show();

        activity.finish();

    }

    /**
     * On failure the screen stays open and only a log line is written.
     */
    @Override
    public void onFailure(Request error, String tag) throws IOException {

        Log.i(activity.logTag, "会员留言上传===============" + error.toString());
    }
}
