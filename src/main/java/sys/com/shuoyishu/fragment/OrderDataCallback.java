/*
 * Parses the server's order-list reply for a CustomerLazyFragment. A reply whose type matches the
 * fragment is checked through its status object. On success the whole JSON becomes orderModel and
 * the paging counters are reset before onRelease redraws; error code 100 clears the session and
 * starts the login flow. A matching reply always ends the pull-to-refresh, and a network failure
 * ends it as well and hides the state view.
 */
package sys.com.shuoyishu.fragment;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomViewState;

class OrderDataCallback implements ResponseListener {
	final CustomerLazyFragment fragment;

	OrderDataCallback(CustomerLazyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject response, String type) {
		// STATE_HIDDEN is set on entry and again at the end, for every type, whether the call succeeds
		// or not.
		fragment.stateView.setState(CustomViewState.STATE_HIDDEN);
		if (fragment.type.equals(type)) {

			String succeed = "";
			String error = "";
			Ant.i(fragment.type + " data is ===" + response.toString());
			try {
				JSONObject jobj = response.getJSONObject("status");
				succeed = jobj.getString("succeed");

				// error_code is read only when succeed is 0. A missing field lands in the catch
				// below and leaves succeed or error empty, and then neither branch after it runs.
				if ("0".equals(succeed)) {
					error = jobj.getString("error_code");
				}
			} catch (Exception e) {
				Ant.i("this is parser data error");

			}
			Ant.i("this is data =========>>>> succeed==" + succeed + "  errord=="
					+ error);
			if ("1".equals(succeed.trim())) {
				fragment.orderModel = ActivityConstants.GSON.fromJson(response.toString(),
						MyOrderListModel.class);
				if (null != fragment.orderModel && null != fragment.orderModel.getPaginated()) {
					fragment.totalPages = fragment.orderModel.getPaginated().getCount();
					// pageIndex is the number of orders shown at first: a count of 20 gives 8 and
					// a count of 5 gives 5; LoadMoreHandler later raises it in steps of eight.
					if (fragment.totalPages > 8) {
						fragment.pageIndex = 8;
					} else {
						fragment.pageIndex = fragment.totalPages;
					}
				} else {
					fragment.totalPages = 0;
					fragment.pageIndex = 0;
				}
				fragment.onRelease();

			} else if ("0".equals(succeed) && "100".equals(error.trim())) {
				UserSession.clearSession();
				UserSession.startLogin(fragment.getActivity(), true);
			}
			fragment.listView.onRefreshComplete();
		}
		fragment.stateView.setState(CustomViewState.STATE_HIDDEN);
	}

	@Override
	public void onFailure(Request error, String type) throws IOException {
		Ant.i("this is customerAntOrderBase Activity downloaded data error ");
		fragment.listView.onRefreshComplete();
		fragment.stateView.setState(CustomViewState.STATE_HIDDEN);
	}
}
