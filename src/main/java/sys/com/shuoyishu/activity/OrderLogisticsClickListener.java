/*
 * Opens the logistics screen for this order, passing the order id through the shared static
 * AntData.cachedString, not as an intent extra; the value is set before startActivity.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;

// 查看物流
class OrderLogisticsClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderLogisticsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // orderModel must already be bound; a null model or data throws here and the screen does
        // not open.
        Ant.i(" 这是查看物流-----》" + activity.orderModel.getData().getExpress_no());
        Ant.i(activity.resources.getString(R.string.fg_order_obt_message_see));
        Intent intent = new Intent(activity, PhysicleActivity.class);
        AntData.cachedString = activity.orderId;
        activity.startActivity(intent);
    }
}
