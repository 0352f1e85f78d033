/*
 * Parses the logistics-tracking reply for PhysicleActivity and shows a status line. Only replies
 * tagged "this is ok back" are handled, and the JSON is mapped to WuLiuModel with the shared Gson.
 * The result count decides the stocking message and the issign flag picks in-transit or signed.
 * Failures are only logged.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.WuLiuModel;
import sys.com.shuoyishu.net.ResponseListener;

class LogisticsCallback implements ResponseListener {
    final PhysicleActivity activity;

    LogisticsCallback(PhysicleActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        if ("this is ok back".equals(tag)) {
            this.activity.logisticsModel = ActivityConstants.GSON.fromJson(response.toString(), WuLiuModel.class);
            try {
                Ant.i("this is physicalUI 物流 message=" + response.toString());
                // Any exception here, such as missing data or result, clears logisticsModel, and
                // the block below then skips the refresh.
                int i = this.activity.logisticsModel.getData().getResult().size();
                Ant.i("this is physicalUI size=" + i);
                // An empty result list shows the stocking message, which issign may still replace
                // below.
                if (i < 1) {
                    this.activity.stateText.setText("物流状态：备货中...");
                }
            } catch (Exception e) {
                this.activity.logisticsModel = null;
            }
            // A model is left here only when the size read above worked, so getData() is non-null
            // at this point.
            if (this.activity.logisticsModel != null) {
                this.activity.logisticsAdapter.refresh();
                // An issign other than "0" or "1" leaves the status text as it was.
                if ("0".equals(this.activity.logisticsModel.getData().getIssign())) {
                    this.activity.stateText.setText("物流状态：运输中");
                }
                if ("1".equals(this.activity.logisticsModel.getData().getIssign())) {
                    this.activity.stateText.setText("物流状态：已签收");
                }
            }
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {
        Ant.i("this is physicalUI message error=" + error.toString());
    }
}
