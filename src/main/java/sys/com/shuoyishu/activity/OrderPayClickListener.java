/*
 * Pay button handler; it reads order_sn and order_amount from the bound orderModel and hands them,
 * with the orderId, to AntOrderTools.openPayOrder.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntOrderTools;

class OrderPayClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderPayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if clicked before the detail response has filled orderModel.
        String order_amount = activity.orderModel.getData().getOrder_amount();
        Ant.i(activity.resources.getString(R.string.fg_order_obt_message_topay) + "   " + order_amount);
        AntOrderTools.openPayOrder(activity, activity.orderModel.getData().getOrder_sn(), order_amount, activity.orderId);
    }
}
