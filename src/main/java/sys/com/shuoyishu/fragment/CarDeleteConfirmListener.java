/*
 * Positive button handler for the multi-delete dialog. It deletes every row listed in
 * selectedIndexes, which CarSelectedDeleteClickListener fills in ascending order, and then redraws
 * the list.
 */
package sys.com.shuoyishu.fragment;

import android.content.DialogInterface;

import sys.com.shuoyishu.Utils.Ant;

class CarDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CarFragment cartFragment;

    CarDeleteConfirmListener(CarFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Ant.i("this is all number====>" + cartFragment.selectedIndexes.size());

        // Indexes are visited from last to first, so removing a higher row never shifts a lower
        // one still waiting. For example, with selected [1,3], row 3 goes first and then row 1.
        for (int i = cartFragment.selectedIndexes.size() - 1; i > -1; i--) {
            cartFragment.deleteItem(cartFragment.selectedIndexes.get(i));
        }

        // The goods list and both state lists are pruned in the same reverse order, at the same
        // index, so they stay aligned. The size checks skip a state list that is shorter than the
        // index.
        for (int i = cartFragment.selectedIndexes.size() - 1; i >= 0; i--) {
            int index = cartFragment.selectedIndexes.get(i);
            cartFragment.cartData.getData().getGoods_list().remove(index);
            if (index < cartFragment.savedCheckedStates.size()) {
                cartFragment.savedCheckedStates.remove(index);
            }
            if (index < cartFragment.checkedStates.size()) {
                cartFragment.checkedStates.remove(index);
            }
        }

        // The list is redrawn once, after all removals.
        cartFragment.carItemAdapter.refreshView();
    }
}
