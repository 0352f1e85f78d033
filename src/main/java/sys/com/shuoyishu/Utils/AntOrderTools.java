/*
 * Sends order confirm and cancel requests, reports the server's answer to a callback, and opens
 * the payment screen for an order. Both request methods put the order id into the session
 * parameter map and post it through API_CLIENT, which comes from ActivityConstants. After posting,
 * each installs a listener that ignores replies with another tag and reads status.succeed. A value
 * of "1" reports true and any other value reports false. In both methods the listener is set only
 * after postJson has been called.
 */
package sys.com.shuoyishu.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.activity.ActivityConstants;
import sys.com.shuoyishu.activity.PaywayOrderActivity;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.net.ResponseListener;

public class AntOrderTools implements ActivityConstants {

    public static void init() {

    }

    /**
     * Each request passes its tag with the post, and onSuccess compares the reply's tag against
     * it, so the confirm and cancel tags must stay different from each other.
     */
    public static final String TAG_ORDER_CONFIRM = "this is aaiciiasdfa";
    static String TAG_ORDER_CANCEL = "THIS IS order cancle tag ,you can you up no can no bibi";

    /**
     * The extra names do not follow the parameter names: orderid is sent as "payid" and orderSn as
     * "orderid".
     */
    public static void openPayOrder(Context context, String orderid, String price, String orderSn) {
        Intent intent = new Intent(context, PaywayOrderActivity.class);
        intent.putExtra("payid", orderid);
        intent.putExtra("price", price);
        intent.putExtra("orderid", orderSn);
        context.startActivity(intent);
    }


    /**
     * Gets true only when status.succeed equals "1". It is not called at all when the request
     * fails or the reply cannot be parsed.
     */
    public interface RunBack {
        void onResult(boolean status);
    }

    public static void confirmOrder(Context context, String orderid, final RunBack back) {
        Ant.i("this is orderId===" + orderid);
        // A null or empty orderid sends nothing and never calls back.
        if (!TextUtils.isEmpty(orderid)) {

            //user session
            Map<String, Object> params = UserSession.buildSessionParams();
            params.put("order_id", orderid);
            API_CLIENT.postJson(context, UrlUtils.ORDER_CONFIRM_URL, TAG_ORDER_CONFIRM, params);
            API_CLIENT.setListener(new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response, String tag) {
                    Ant.i("this is back json====" + response.toString());
                    // A reply carrying another tag is ignored, so the callback fires only for the
                    // confirm request.
                    if (TAG_ORDER_CONFIRM.equals(tag)) {
                        if (back != null) {
                            try {
                                // Expects {"status":{"succeed":...}}. getString turns a numeric 1
                                // into "1", so both forms count as success. A missing status or
                                // succeed throws, which is only printed, and back is then not
                                // called.
                                String succeed = response.getJSONObject("status").getString("succeed");
                                if ("1".equals(succeed)) {//onsuccess
                                    back.onResult(true);
                                } else {
                                    back.onResult(false);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Request response, String tag) throws IOException {

                }
            });
        }
    }

    public static void cancelOrder(Context context, String orderid, final RunBack back) {
        Ant.i("this is orderId===" + orderid);
        // Works like confirmOrder except for the cancel URL and tag, with the same rules for empty
        // ids and replies.
        if (!TextUtils.isEmpty(orderid)) {
            //user session
            Map<String, Object> params = UserSession.buildSessionParams();
            params.put("order_id", orderid);

            API_CLIENT.postJson(context, UrlUtils.ORDER_CANCEL_URL, TAG_ORDER_CANCEL, params);
            API_CLIENT.setListener(new ResponseListener() {
                @Override
                public void onSuccess(JSONObject response, String tag) {
                    Ant.i("this is back json====" + response.toString());
                    if (TAG_ORDER_CANCEL.equals(tag)) {
                        if (back != null) {
                            try {
                                Ant.i("this is  order cancle data---->" + response.toString());
                                String succeed = response.getJSONObject("status").getString("succeed");
                                if ("1".equals(succeed)) {//onsuccess
                                    back.onResult(true);
                                } else {
                                    back.onResult(false);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Request response, String tag) throws IOException {

                }
            });
        }
    }

}
