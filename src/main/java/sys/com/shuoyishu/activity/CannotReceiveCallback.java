/*
 * Handles the server reply to a verification request. When the outer status and the status inside
 * the data string both pass, it opens the new-phone screen and closes this one; otherwise it shows
 * a wrong-password toast. The loading dialog is dismissed after a reply and after a network error.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.net.JsonCallback;

class CannotReceiveCallback extends JsonCallback {

	CannotReceiveCallback(CannotReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JSONObject response) {
		Status status = JsonUtils.getObject("status", response,
				Status.class);
		// An outer status other than "1" skips both navigation and toast, and only the dialog
		// closes.
		if ((status != null) && (status.succeed.trim().equals("1"))) {
			try {
				// 下一步
				String str = response.getString("data");
				// The data field holds a JSON string, so it is parsed a second time to reach its
				// status.
				JSONObject jsStr = new JSONObject(str);
				String innerStatus = jsStr.getString("status");

				// Only inner status "2" counts as passing; any other value gets the wrong-password
				// toast.
				if ((innerStatus != null) && (innerStatus.trim().equals("2"))) {
					Intent intent = new Intent(activity, NewTelephoneActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("ispw",false);
					intent.putExtras(bundle);
					// The new number screen answers ChangesPhonesActivity (result 10) in this screen's place.
					intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					activity.startActivity(intent);
					activity.finish();
				} else {
					Toast.makeText(activity, "密码不正确", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onError(Request error, IOException exception) {
		activity.loadingDialog.dismiss();
	}

	final CannotReceiveActivity activity;

}
