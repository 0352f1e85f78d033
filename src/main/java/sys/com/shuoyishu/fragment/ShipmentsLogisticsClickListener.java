/*
 * Logistics button handler for a shipped order. It stores the row's order id in
 * AntData.cachedString and then starts PhysicleActivity from the fragment's context.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.PhysicleActivity;

/**
 * @ 实物
 */
class ShipmentsLogisticsClickListener implements View.OnClickListener {
    final MyOrderFragmentShipments .ShipmentsOrderAdapter holder;
    final int position;

    ShipmentsLogisticsClickListener(MyOrderFragmentShipments .ShipmentsOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent in=new Intent(holder.fragment.context, PhysicleActivity.class);
        // The order id is stored before startActivity, so it is already in place when the activity
        // starts. The intent itself carries no extras.
        AntData.cachedString=holder.fragment.orderModel.getData().get(position).getOrder_id();
        holder.fragment.context.startActivity(in);
    }
}
