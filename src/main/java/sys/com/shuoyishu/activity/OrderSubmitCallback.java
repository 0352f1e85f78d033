/*
 * Handles the order-submit reply for CreateOrderActivity. On success it stores the pay-way
 * preference and reads order_sn and order_amount from data.order_info and order_id from data. It
 * then picks the next screen by comparing the pay-way label with the activity's online and
 * pay-later labels, and finishes. A failed status shows error_desc instead.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.net.ResponseListener;

class OrderSubmitCallback implements ResponseListener {
    final CreateOrderActivity activity;

    OrderSubmitCallback(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        // Re-enabled before anything else, so every outcome allows another tap. onFailure does the
        // same.
        activity.checkoutButton.setEnabled(true);

        Ant.e("order submit is flow/done interface ="
                + jsonObject.toString());
        JSONObject jsonTi = null;
        try {
            jsonTi = jsonObject.getJSONObject("status");

            if ("1".equals(jsonTi.getString("succeed"))) {

                // The stored choice is the first of PayWayActivity.CHOICE_VALUES, written before
                // any navigation.
                activity.putPreference(PayWayActivity.SHARE_KEY,
                        PayWayActivity.CHOICE_VALUES[0]);
                JSONObject order_info = jsonObject.getJSONObject("data")
                        .getJSONObject("order_info");
                activity.orderSn = order_info.getString("order_sn");
                activity.orderTip = order_info
                        .getString("order_amount");
                String orderid = jsonObject.getJSONObject("data")
                        .getString("order_id");

                Ant.d("submit suffual ");

                String payData = activity.paywayView.getText().toString();
                Ant.i("this is submit data ......>>>" + payData);
                // The two checks are separate; if the label matches neither, no screen starts but
                // the activity still finishes.
                if (activity.onlinePayLabel.equals(payData)) {
                    Intent intent = new Intent(activity,
                            PaywayOrderActivity.class);
                    intent.putExtra("payid", activity.orderSn);
                    intent.putExtra("price", activity.orderTip);
                    intent.putExtra("orderid", orderid);
                    activity.startActivity(intent);
                }
                if (activity.payLaterLabel.equals(payData)) {
                    // Unlike PaywayOrderActivity, this screen gets only the order number and
                    // amount, not the order id.
                    Intent intent = new Intent(activity,
                            OrderFinishActivity.class);
                    intent.putExtra("payid", activity.orderSn);
                    intent.putExtra("price", activity.orderTip);
                    activity.startActivity(intent);
                }
                activity.finish();

            } else {
                if (jsonTi != null)
                    activity.showToast(jsonTi.getString("error_desc"));
            }

        } catch (JSONException e) {
            // A missing key anywhere in the reply lands here, leaving the activity open with the
            // button already re-enabled.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {
        activity.checkoutButton.setEnabled(true);

    }
}
