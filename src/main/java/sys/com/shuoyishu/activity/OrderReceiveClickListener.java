/*
 * Confirm-receipt button handler; it logs a string resource and asks AntOrderTools.confirmOrder to
 * confirm the activity's orderId, and OrderReceiveResultCallback handles the boolean outcome.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntOrderTools;

class OrderReceiveClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderReceiveClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //确认收货
        Ant.i(activity.resources.getString(R.string.fg_order_obt_message_finish));

        AntOrderTools.confirmOrder(activity, activity.orderId,new OrderReceiveResultCallback(this));
    }

}
