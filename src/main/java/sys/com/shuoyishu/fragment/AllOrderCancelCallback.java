package sys.com.shuoyishu.fragment;

import sys.com.shuoyishu.Utils.AntOrderTools;

/**
 * On a successful cancel, the row is updated locally instead of being refetched.
 */
class AllOrderCancelCallback implements AntOrderTools.RunBack {
    final AllOrderCancelActions holder;

    AllOrderCancelCallback(AllOrderCancelActions fragment) {
        this.holder = fragment;
    }

    @Override
    public void onResult(boolean bb) {

        if (bb) {
            // Sets the order's status to 5 so the refreshed row shows it as cancelled.
            holder.holder.fragment.orderModel.getData()
                    .get(holder.position)
                    .setOrder_status(5);
            holder.holder.fragment.orderAdapter.refresh();
        }
    }
}
