/*
 * Stores the string the server returns under data for an uploaded message image in the activity's
 * uploadedImageUrl.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

class MessageBoardUploadResponseListener implements ResponseListener{

    final MessageBoardActivity activity;

    MessageBoardUploadResponseListener(MessageBoardActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag){

        try {

            JSONObject jsonRootObj = new JSONObject(jsonObject.toString());

            // If data is missing, the JSONException leaves uploadedImageUrl as it was. Request
            // failures are only logged.
            activity.uploadedImageUrl = jsonRootObj.getString("data");
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Request error, String tag) throws IOException {

        Log.i(activity.logTag, "======上传图片失败======" + error.toString());
    }
}
