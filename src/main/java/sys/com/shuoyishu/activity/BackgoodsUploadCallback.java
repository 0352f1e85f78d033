package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Both callbacks are empty, so every response and error is ignored.
 */
class BackgoodsUploadCallback implements ResponseListener {

	BackgoodsUploadCallback(BackgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response, String url) {

	}

	@Override
	public void onFailure(Request error, String url) throws IOException {
	}

	final BackgoodsActivity activity;

}
