/*
 * Row listener for the awaiting-receipt tab. The secondary action confirms receipt of the order at
 * the bound position through AntOrderTools, with ConsigneeConfirmReceiptCallback taking the
 * result. The primary action opens PhysicleActivity for that order, and the tertiary action does
 * nothing. Each action reads the order from the fragment's orderModel by the position fixed at
 * construction.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.AntOrderTools;
import sys.com.shuoyishu.activity.PhysicleActivity;
import sys.com.shuoyishu.ui.AntOrderView;

class ConsigneeOrderActions implements AntOrderView.OrderViewListener {
    final MyOrderFragmentConsignee.ConsigneeOrderAdapter holder;
    final int position;

    ConsigneeOrderActions(MyOrderFragmentConsignee.ConsigneeOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSecondaryAction(boolean active) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_finish));
        AntOrderTools.confirmOrder(holder.fragment.getActivity(),
                holder.fragment.orderModel.getData()
                        .get(position).getOrder_id(),
                new ConsigneeConfirmReceiptCallback(this));
    }

    @Override
    public void onTertiaryAction(boolean active) {
    }

    @Override
    public void onPrimaryAction(boolean active) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_see));
        Intent i = new Intent(holder.fragment.context,
                PhysicleActivity.class);
        // The order id reaches PhysicleActivity only through the static AntData.cachedString, so
        // it is set before startActivity.
        AntData.cachedString = holder.fragment.orderModel
                .getData().get(position).getOrder_id();
        holder.fragment.context.startActivity(i);
    }
}
