package sys.com.shuoyishu.fragment;

import android.widget.Toast;

import sys.com.shuoyishu.Utils.AntOrderTools;

/**
 * On confirmed receipt, shows a toast and drops the order from the loaded list at the position
 * captured when the row was bound.
 */
class AllOrderConfirmReceiptCallback implements AntOrderTools.RunBack {
    final AllOrderReceiveActions holder;

    AllOrderConfirmReceiptCallback(AllOrderReceiveActions fragment) {
        this.holder = fragment;
    }

    @Override
    public void onResult(boolean bb) {
        if (bb) {
            Toast.makeText(holder.holder.fragment.getActivity(),
                    "确认收货 ，谢谢惠顾", Toast.LENGTH_SHORT).show();
            holder.holder.fragment.orderModel
                    .getData().remove(holder.position);
            --holder.holder.fragment.pageIndex;
            holder.holder.fragment.orderAdapter
                    .refresh();
        }
    }
}
