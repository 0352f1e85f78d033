/*
 * Handles the reply to a return or exchange request. It shows a success or failure toast and
 * closes the screen only when the server accepts the request.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Tells the user whether the return request was taken; only an accepted one closes the screen.
 */
class BackgoodsUploadCallback implements ResponseListener {

	BackgoodsUploadCallback(BackgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response, String url) {
		JSONObject status = response.optJSONObject("status");
		// Both a missing status object and any succeed value other than "1" count as a refusal.
		if (status != null && "1".equals(status.optString("succeed"))) {
			activity.showToast("申请退/换货成功");
			activity.finish();
		} else {
			activity.showToast("申请退/换货失败");
		}
	}

	@Override
	public void onFailure(Request error, String url) throws IOException {
		// A network failure shows the same toast and leaves the screen open, so the user can send
		// again.
		activity.showToast("申请退/换货失败");
	}

	final BackgoodsActivity activity;

}
