/*
 * Handles the order-check reply for CreateOrderActivity. It stores the raw JSON in orderJson and
 * sets submitted from the status flag. On success it parses the reply into orderModel, falling
 * back to a model holding only the consignee when full parsing throws. Every reply with the
 * matching tag ends with refreshPriceInfo, so the price display follows the new state.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.CreateOrderModel;
import sys.com.shuoyishu.net.ResponseListener;

class CheckOrderCallback implements ResponseListener {
    final CreateOrderActivity activity;

    CheckOrderCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        if ("this is checkorder message back".equals(tag)) {
            Ant.i("---> this is crate order checkorder interface ---->"
                    + jsonObject.toString());

            try {
                // orderJson is set before the status is read, so even a failed check leaves the
                // latest reply in place.
                activity.orderJson = jsonObject;

                JSONObject jsonTi = jsonObject.getJSONObject("status");
                // Succeed "0" shows the server's error_desc and marks the order as not submitted;
                // any other value counts as success.
                if ("0".equals(jsonTi.getString("succeed"))) {

                    activity.showToast(jsonTi.getString("error_desc"));
                    activity.submitted = false;
                } else {
                    activity.submitted = true;
                    JSONObject object = null;
                    try {
                        activity.orderModel = ActivityConstants.GSON.fromJson(jsonObject.toString(),
                                CreateOrderModel.class);
                        activity.orderJson = jsonObject;

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The fallback runs only when no model exists yet; a model left from an
                        // earlier reply is kept as is. It copies just the consignee from data, and
                        // only when the reply text contains "consignee" anywhere.
                        if (activity.orderModel == null) {
                            object = jsonObject.getJSONObject("data");
                            activity.orderModel = new CreateOrderModel();
                            activity.orderModel
                                    .setData(new CreateOrderModel.DataEntity());
                            if (jsonObject.toString().contains("consignee")) {
                                activity.orderModel
                                        .getData()
                                        .setConsignee(
                                                ActivityConstants.GSON
                                                        .fromJson(
                                                                object.getJSONObject(
                                                                        "consignee")
                                                                        .toString(),
                                                                CreateOrderModel.DataEntity.ConsigneeEntity.class));
                            }

                        }
                    }
                }


            } catch (Exception jo) {
                jo.printStackTrace();
            }

            // Runs after both branches and after any caught exception, so the price view is
            // refreshed even when parsing failed.
            activity.refreshPriceInfo();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {
        Ant.e("生成订单请求网络失败");

    }
}
