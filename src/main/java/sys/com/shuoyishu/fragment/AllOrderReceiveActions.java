/*
 * Row listener for orders awaiting receipt in the all-orders list. The secondary action asks
 * AntOrderTools to confirm receipt of the order at the bound position, and
 * AllOrderConfirmReceiptCallback handles the result. The primary action opens PhysicleActivity for
 * that order. The tertiary action does nothing.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.AntOrderTools;
import sys.com.shuoyishu.activity.PhysicleActivity;
import sys.com.shuoyishu.ui.AntOrderView;

class AllOrderReceiveActions implements AntOrderView.OrderViewListener {
    final MyOrderFragmentAll.AllOrderAdapter holder;
    final int position;

    AllOrderReceiveActions(MyOrderFragmentAll.AllOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSecondaryAction(boolean active) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_finish));
        // The callback captures the order object when it is built, so on success it removes that
        // object from the list rather than whatever then sits at this position.
        AntOrderTools.confirmOrder(holder.fragment.getActivity(),
                holder.fragment.orderModel.getData()
                        .get(position).getOrder_id(),
                new AllOrderConfirmReceiptCallback(this));

    }

    @Override
    public void onTertiaryAction(boolean active) {
    }

    @Override
    public void onPrimaryAction(boolean active) {
        Ant.i("查看物流");
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_see));
        Intent i = new Intent(holder.fragment.context,
                PhysicleActivity.class);
        // Hands the order id to PhysicleActivity through the static AntData.cachedString, set
        // before the activity is started; the Intent carries no extras.
        AntData.cachedString = holder.fragment.orderModel
                .getData().get(position).getOrder_id();
        holder.fragment.context.startActivity(i);

    }
}
