/*
 * Receives the cancel result for one order and, on success, sets its status to 5 in the loaded
 * list and refreshes the all-orders adapter so the row redraws without a reload.
 */
package sys.com.shuoyishu.fragment;

import sys.com.shuoyishu.Utils.AntOrderTools;
import sys.com.shuoyishu.bean.MyOrderListModel;

class AllOrderCancelCallback implements AntOrderTools.RunBack {
    final AllOrderCancelActions holder;
    private final MyOrderListModel.DataEntity order;

    AllOrderCancelCallback(AllOrderCancelActions fragment) {
        this.holder = fragment;
        // The order object is captured here, so the status change on success hits this order even
        // if list positions shift before the reply.
        this.order = fragment.holder.fragment.orderModel.getData().get(fragment.position);
    }

    @Override
    public void onResult(boolean result) {

        if (result) {
            order.setOrder_status(5);
            holder.holder.fragment.orderAdapter.refresh();
        }
    }
}
