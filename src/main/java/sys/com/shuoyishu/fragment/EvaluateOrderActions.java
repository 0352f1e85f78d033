/*
 * Row listener for orders awaiting review. The secondary action opens EvaluateActivity for the
 * order, the primary action opens the logistics screen, and the tertiary action, when active,
 * removes the order from the loaded list. All three read the order at the position fixed when the
 * listener was built.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.EvaluateActivity;
import sys.com.shuoyishu.activity.PhysicleActivity;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.ui.AntOrderView;

class EvaluateOrderActions implements AntOrderView.OrderViewListener {
    final MyOrderFragmentEvaluate.EvaluateOrderAdapter holder;
    final int position;

    EvaluateOrderActions(MyOrderFragmentEvaluate.EvaluateOrderAdapter fragment,
                         int position) {
        this.holder = fragment;
        this.position = position;
    }

    @Override
    public void onSecondaryAction(boolean active) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_speak));
        Intent i = new Intent(holder.fragment.getActivity(),
                EvaluateActivity.class);
        MyOrderListModel.DataEntity datas = holder.fragment.orderModel.getData().get(position);
        // Only the first goods item's id is sent, so a multi-item order is reviewed through that
        // item; an empty goods list throws IndexOutOfBoundsException here.
        i.putExtra("goodId", datas.getGoods_list().get(0).getGoods_id());
        i.putExtra("orderId", datas.getOrder_id());
        holder.fragment.getActivity().startActivity(i);
        // Finishing the host after starting EvaluateActivity means Back from the review screen
        // does not return to this list.
        holder.fragment.getActivity().finish();
    }

    @Override
    public void onTertiaryAction(boolean active) {
        if (active) {
            holder.fragment.orderModel.getData().remove(
                    position);
            // pageIndex drops by one for each removed row, matching the removal just made.
            --holder.fragment.pageIndex;
            holder.fragment.orderAdapter.refresh();
        }
    }

    @Override
    public void onPrimaryAction(boolean active) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_see));
        Intent i = new Intent(holder.fragment.context,
                PhysicleActivity.class);
        // The order id passes through the static AntData.cachedString, assigned before the
        // activity starts.
        AntData.cachedString = holder.fragment.orderModel
                .getData().get(position).getOrder_id();
        holder.fragment.context.startActivity(i);
    }
}
