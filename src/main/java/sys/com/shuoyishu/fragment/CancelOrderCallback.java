/*
 * Handles the result of a cancel-order request started by WaitPayActionListener, and on success
 * drops that order from the wait-pay list.
 */
package sys.com.shuoyishu.fragment;

import android.widget.Toast;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntOrderTools;

class CancelOrderCallback implements AntOrderTools.RunBack {
    final WaitPayActionListener owner;

    CancelOrderCallback(WaitPayActionListener listener) {
        owner = listener;
    }

    @Override
    public void onResult(boolean result) {
        Ant.i("这是取消订单的回到方法方法");
        // On success, the order at the listener's position is removed from orderModel, a toast is
        // shown, pageIndex is lowered by one and the adapter is refreshed. A false result changes
        // nothing.
        if (result) {
            owner.holder.fragment.orderModel.getData().remove(owner.position);
            Toast.makeText(owner.holder.fragment.getActivity(), "订单已取消", Toast.LENGTH_SHORT).show();
            owner.holder.fragment.pageIndex--;
            owner.holder.fragment.orderAdapter.refresh();
        }
    }
}
