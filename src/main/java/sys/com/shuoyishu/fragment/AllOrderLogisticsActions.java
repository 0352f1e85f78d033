/*
 * Row listener for shipped orders in the all-orders list. The primary action opens
 * PhysicleActivity for the order at the bound position. The tertiary action, when active, removes
 * that order from the loaded list, lowers pageIndex and refreshes the adapter. The secondary
 * action does nothing.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.PhysicleActivity;
import sys.com.shuoyishu.ui.AntOrderView;

class AllOrderLogisticsActions implements AntOrderView.OrderViewListener {
    final MyOrderFragmentAll.AllOrderAdapter holder;
    final int position;

    AllOrderLogisticsActions(MyOrderFragmentAll.AllOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSecondaryAction(boolean active) {

    }

    @Override
    public void onTertiaryAction(boolean active) {
        Ant.i("this is order delete action falge=="
                + active);
        if (active) {
            holder.fragment.orderModel.getData().remove(position);
            --holder.fragment.pageIndex;
            holder.fragment.orderAdapter.refresh();
        }
    }

    @Override
    public void onPrimaryAction(boolean active) {
        Ant.i("查看物流");
        Intent i = new Intent(holder.fragment.context,
                PhysicleActivity.class);
        // The order id travels through the static AntData.cachedString, not an Intent extra, so it
        // must be assigned before startActivity; a later tap on another row overwrites it.
        AntData.cachedString = holder.fragment.orderModel
                .getData().get(position).getOrder_id();
        holder.fragment.context.startActivity(i);
    }
}
