package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.WPayModel;
import sys.com.shuoyishu.net.ResponseListener;

class PayOrderCallback implements ResponseListener {

    final PaywayOrderActivity activity;

    PayOrderCallback(PaywayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result, String tag) {
        Ant.i("-- this is order get data =" + result.toString());
        // A refused request takes the progress down and shows the server's reason.
        JSONObject status = result.optJSONObject("status");
        if (status != null && !"1".equals(status.optString("succeed"))) {
            activity.showProgress(false);
            activity.showToast(status.optString("error_desc"));
            return;
        }
        // Every other response is parsed into payModel, whatever its tag, and payment starts at
        // once.
        activity.payModel =  ActivityConstants.GSON.fromJson(
                result.toString(), WPayModel.class);

        activity.startWeixinPay();
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request e, String tag) throws IOException {
        activity.showProgress(false);
        activity.showToast("网络不给力");
    }
}
