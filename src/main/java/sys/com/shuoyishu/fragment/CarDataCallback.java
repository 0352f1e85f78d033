/*
 * Receives the cart list response for CarFragment. Both success and failure hide the state view
 * and the progress indicator first. On success with the expected tag, the JSON is mapped into
 * cartData with Gson, the checked states are rebuilt and the list is redrawn. A response with any
 * other tag only hides the loading UI.
 */
package sys.com.shuoyishu.fragment;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntDataTag;
import sys.com.shuoyishu.Utils.AntViewUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.CarItemModel;
import sys.com.shuoyishu.net.ResponseListener;
import com.squareup.okhttp.Request;
import sys.com.shuoyishu.ui.CustomViewState;

class CarDataCallback implements ResponseListener {
    final CarFragment cartFragment;

    CarDataCallback(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
		cartFragment.stateView.setState(CustomViewState.STATE_HIDDEN);
		AntViewUtils.showProgress(cartFragment.getActivity(), false);
		
		// Only a response carrying this exact tag string, trailing space included, is parsed.
		if ("this is carfragment back data ".equals(tag)){
				Ant.i("carfragment downloading data ----->"  + response.toString());
			
			try {
				JSONObject statusObject = response.getJSONObject("status");
				
				// A succeed flag other than "1" does not stop parsing: the body is still mapped
				// into cartData below. Only error code "100" has an extra effect.
				if (!"1".equals(statusObject.getString("succeed"))){
					String errorCodeString =  statusObject.getString("error_code");
					if ("100".equals(errorCodeString)) {
						// 用户的uid和sid失效了，先清空
						UserSession.session.sid = "";
						UserSession.session.uid = "";
					}
				}
				
				// cartData is replaced even when the status reports failure. jsonObject is updated
				// only when Gson returns a non-null model. initCheckedStates runs before the
				// adapter is refreshed.
				cartFragment.cartData = AntDataTag.gson.fromJson(response.toString(),CarItemModel.class);
				if (cartFragment.cartData != null){
					cartFragment.jsonObject = response;
				}
				cartFragment.initCheckedStates();
				cartFragment.carItemAdapter.refreshView();
				cartFragment.refreshLayout.setRefreshing(false);
			} catch (Exception e) {
				Ant.i("gson fromate is error ant");
				e.printStackTrace();
			}

		}
    }

    @Override
    public void onFailure(Request httpError,String tag) {
		cartFragment.stateView.setState(CustomViewState.STATE_HIDDEN);
		AntViewUtils.showProgress(cartFragment.getActivity(), false);
		Ant.i("downloading error data ----->" + tag);
		cartFragment.refreshLayout.setRefreshing(false);
    }
}
