/*
 * Handles the order-detail reply for PhysicleActivity. Every success is logged, but only the tag
 * "this is message back shit" is parsed into OrderDetailModel with the shared Gson. The result is
 * stored in orderModel and then drawn by showOrderInfo.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.OrderDetailModel;
import sys.com.shuoyishu.net.ResponseListener;

class PhysicleMessageCallback implements ResponseListener {
    final PhysicleActivity activity;

    PhysicleMessageCallback(PhysicleActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        Ant.i("this is physicleacitivity message====" + response.toString());
        if ("this is message back shit".equals(tag)) {
            Ant.i("this is message back shit====" + response.toString());
            this.activity.orderModel = ActivityConstants.GSON.fromJson(response.toString(), OrderDetailModel.class);
            // Any exception while drawing, such as a missing field in the model, swaps the status
            // line for a placeholder instead of crashing the screen.
            try {
                this.activity.showOrderInfo();
            } catch (Exception e) {
                this.activity.stateText.setText("物流状态：......");
            }
        }
    }

    /**
     * Failures are only logged, and only for that same tag.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) throws IOException {
        if ("this is message back shit".equals(tag)) {
            Ant.i("this is message back shit=====" + error.toString());
        }
    }
}
