/*
 * Action listener for one unpaid order row. The primary action cancels the order through
 * AntOrderTools.cancelOrder with a CancelOrderCallback, which removes the row on success. The
 * secondary action totals the row's goods and opens payment through AntOrderTools.openPayOrder.
 */
package sys.com.shuoyishu.fragment;

import java.math.BigDecimal;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntOrderTools;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.ui.AntOrderView;

/**
 * @ 取消或支付未付款的订单
 */
class WaitPayActionListener implements AntOrderView.OrderViewListener {
    final MyOrderFragmentWaitpay.WaitpayOrderAdapter holder;
    final int position;

    WaitPayActionListener(MyOrderFragmentWaitpay.WaitpayOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onPrimaryAction(boolean isSelected) {
        Ant.i("this is order ============>"+holder.fragment.resources.getString(R.string.fg_order_obt_message_cancle));
        // The order id is read at the captured position at call time. CancelOrderCallback later
        // removes the same position.
        AntOrderTools.cancelOrder(holder.fragment.getActivity(), holder.fragment.orderModel.getData().get(position).getOrder_id(),new CancelOrderCallback(this));
    }

    @Override
    public void onSecondaryAction(boolean isSelected) {
        Ant.i(holder.fragment.resources.getString(R.string.fg_order_obt_message_topay));
        // Each goods line adds shop_price times goods_number using BigDecimal, and the sum is
        // turned back into a double after every line. For example, 12.5 x 2 plus 3.1 x 1 gives
        // 28.1. A non-numeric price or quantity throws NumberFormatException.
        double result=0.0;
        List<MyOrderListModel.DataEntity.GoodsListEntity> list=holder.fragment.orderModel.getData().get(position).getGoods_list();
        for (int i = 0; i < list.size(); i++) {
            result=BigDecimal.valueOf(result).add(BigDecimal.valueOf(Double.parseDouble(list.get(i).getShop_price())).multiply(BigDecimal.valueOf(Double.parseDouble(list.get(i).getGoods_number())))).doubleValue();
        }
        // The total is passed as the double's string form, such as "28.1", together with the order
        // sn and order id from the same row.
        AntOrderTools.openPayOrder(holder.fragment.getActivity(),holder.fragment.orderModel.getData().get(position).getOrder_sn(),result+"",holder.fragment.orderModel.getData().get(position).getOrder_id());
    }

    @Override
    public void onTertiaryAction(boolean isSelected) {

    }
}
