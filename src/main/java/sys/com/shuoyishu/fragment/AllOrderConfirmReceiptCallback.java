package sys.com.shuoyishu.fragment;

import android.widget.Toast;

import sys.com.shuoyishu.Utils.AntOrderTools;

/**
 * On confirmed receipt, shows a toast and drops from the loaded list the order that sat at the
 * row's position when this callback was created.
 */
class AllOrderConfirmReceiptCallback implements AntOrderTools.RunBack {
    final AllOrderReceiveActions holder;
    private final Object order;

    AllOrderConfirmReceiptCallback(AllOrderReceiveActions fragment) {
        this.holder = fragment;
        this.order = fragment.holder.fragment.orderModel.getData().get(fragment.position);
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            Toast.makeText(holder.holder.fragment.getActivity(),
                    "确认收货 ，谢谢惠顾", Toast.LENGTH_SHORT).show();
            holder.holder.fragment.orderModel
                    .getData().remove(order);
            --holder.holder.fragment.pageIndex;
            holder.holder.fragment.orderAdapter
                    .refresh();
        }
    }
}
