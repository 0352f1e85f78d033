/*
 * Receives the server reply for an order list and feeds it into a CustomerAntOrderBase. A matching
 * success replaces the owner's orderModel, redraws through onRelease and ends the pull-to-refresh,
 * while a failure only ends the refresh.
 */
package sys.com.shuoyishu.fragment;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.net.ResponseListener;

class AntOrderDataCallback implements ResponseListener {
	final CustomerAntOrderBase owner;

	AntOrderDataCallback(CustomerAntOrderBase owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(JSONObject response, String type) {
		// Replies tagged with another type are ignored, so a response meant for a different order
		// list leaves this owner untouched.
		if (owner.type.equals(type)) {
			owner.orderModel = ActivityConstants.GSON.fromJson(response.toString(),
					MyOrderListModel.class);
			Ant.i(owner.type + " data is ===" + response.toString());
			owner.onRelease();
			owner.listView.onRefreshComplete();

		}

	}

	@Override
	public void onFailure(Request error, String type) throws IOException {
		Ant.i("this is customerAntOrderBase Activity downloaded data error ");
		owner.listView.onRefreshComplete();
	}
}
