/*
 * Cancel-order button handler; it logs a string resource and asks AntOrderTools.cancelOrder to
 * cancel the activity's orderId, and OrderCancelResultCallback reacts to the outcome.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntOrderTools;

class OrderCancelClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderCancelClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取消订单
        Ant.i(activity.resources.getString(R.string.fg_order_obt_message_cancle));
        AntOrderTools.cancelOrder(activity, activity.orderId,new OrderCancelResultCallback(this));
    }
}
