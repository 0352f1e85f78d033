/*
 * Handles the response to a cart update request by parsing it into AntBackModel and logging the
 * outcome. No cart state is changed.
 */
package sys.com.shuoyishu.fragment;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntDataTag;
import sys.com.shuoyishu.bean.AntBackModel;
import sys.com.shuoyishu.net.ResponseListener;
import com.squareup.okhttp.Request;

class CarUpdateCallback implements ResponseListener {
    final CarFragment cartFragment;

    CarUpdateCallback(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
		
			// Any exception from parsing, or from a missing status object, is caught and logged,
			// so a malformed body never propagates out of onSuccess.
			try {
				AntBackModel model = AntDataTag.gson.fromJson(response.toString(),AntBackModel.class);
				if (1 == model.getStatus().getSucceed()) {
					Ant.i("carfragment updata is succfull");
				}else {
					Ant.i("carfragment updata is succfull");
				}
				
			} catch (Exception e) {
				Ant.i("carfragment ");
			}
    }

    @Override
    public void onFailure(Request httpError,String tag) throws IOException {
    }
}
