/*
 * Receives the order detail response, using only replies tagged "this is order infor response".
 * For those it stores the raw JSON in the static OrderDetailActivity.orderJson, parses it with
 * Gson into the activity's orderModel and then calls bindOrderData. Any exception on that path is
 * caught and printed. A failure with that tag is only logged.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.OrderDetailModel;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * 取得订单详情请求回调
 */
class OrderDetailCallback implements ResponseListener {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result, String tag) {
        try {
            Ant.i("this is orderDetails download data====" + result.toString());
            if ("this is order infor response".equals(tag)) {
                Ant.i("this is order infor response====" + result.toString());
                // orderJson is set before parsing, so it keeps the raw response even if Gson or
                // bindOrderData throws afterwards.
                OrderDetailActivity.orderJson = result;
                activity.orderModel = ActivityConstants.GSON.fromJson(
                        result.toString(), OrderDetailModel.class);
                activity.bindOrderData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request e, String tag) throws IOException {
        if ("this is order infor response".equals(tag)) {
            Ant.i("this is order infor response=====" + e.toString());
        }
    }
}
