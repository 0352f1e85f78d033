/*
 * Row listener for orders whose only action is deletion. When the tertiary action reports active,
 * it removes the order at the bound position from the loaded list, lowers pageIndex by one and
 * refreshes the adapter.
 */
package sys.com.shuoyishu.fragment;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.ui.AntOrderView;

class AllOrderDeleteActions implements AntOrderView.OrderViewListener {
    final MyOrderFragmentAll.AllOrderAdapter holder;
    final int position;

    AllOrderDeleteActions(MyOrderFragmentAll.AllOrderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSecondaryAction(boolean active) {
    }

    @Override
    public void onTertiaryAction(boolean active) {
        Ant.w("this is order delete flage==="
                + active);
        if (active) {
            // Removes by the position fixed at construction, so it relies on no earlier row having
            // been removed since this listener was bound.
            holder.fragment.orderModel.getData().remove(
                    position);
            --holder.fragment.pageIndex;
            holder.fragment.orderAdapter.refresh();
        }
    }

    @Override
    public void onPrimaryAction(boolean active) {
    }
}
