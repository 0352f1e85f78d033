/*
 * Handles the buttons on one row of the all-orders list for an unpaid order. The secondary button
 * totals the order's goods and opens payment. The primary button asks AntOrderTools to cancel the
 * order, and AllOrderCancelCallback handles the result. Every action reads the order from the
 * fragment's orderModel at the position fixed when the listener was built.
 */
package sys.com.shuoyishu.fragment;

import java.math.BigDecimal;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntOrderTools;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.ui.AntOrderView;

class AllOrderCancelActions implements AntOrderView.OrderViewListener {
    final MyOrderFragmentAll.AllOrderAdapter holder;
    final int position;

    AllOrderCancelActions(MyOrderFragmentAll.AllOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSecondaryAction(boolean active) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_topay));
        // The total is each item's shop_price times goods_number, summed as BigDecimal so decimals
        // add exactly; for example 12.50 × 2 + 3 × 1 gives 28.00. Both strings are trimmed and
        // must parse as numbers, or the constructor throws NumberFormatException.
        BigDecimal totalPrice = BigDecimal.ZERO;
        List<MyOrderListModel.DataEntity.GoodsListEntity> list = holder.fragment.orderModel
                .getData().get(position).getGoods_list();
        for (int i = 0; i < list.size(); i++) {
            totalPrice = totalPrice.add(new BigDecimal(list.get(i)
                    .getShop_price().trim())
                    .multiply(new BigDecimal(list.get(i).getGoods_number().trim())));
        }

        // The amount goes out as the string of doubleValue, so a total of 28.00 is sent as "28.0".
        AntOrderTools.openPayOrder(holder.fragment.getActivity(),
                holder.fragment.orderModel.getData().get(position)
                        .getOrder_sn(),
                totalPrice.doubleValue() + "",
                holder.fragment.orderModel
                        .getData().get(position).getOrder_id());
        holder.fragment.getActivity().finish();
    }

    @Override
    public void onTertiaryAction(boolean active) {
    }

    @Override
    public void onPrimaryAction(boolean active) {
        Ant.i("取消订单");
        AntOrderTools.cancelOrder(holder.fragment.getActivity(),
                holder.fragment.orderModel
                        .getData().get(position).getOrder_id(),
                new AllOrderCancelCallback(this));
    }
}
