/*
 * Select-all checkbox handler that copies the box's state to every row and keeps
 * AntData.selectedIds in step.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import sys.com.shuoyishu.Utils.AntData;

class SelectAllClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    SelectAllClickListener(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View p1) {
        // isLoading is set true before any state changes, while GoodsCheckClickListener sets it
        // false.
        cartFragment.isLoading = true;
        // Each row's state is set to the box's value, and its goods id is added to or removed from
        // selectedIds. The goods list must be at least as long as checkedStates. Only the checking
        // branch posts message 4432 to messageHandler, with a 100 ms delay.
        if (cartFragment.checkAllBox.isChecked()) {
			for (int i = 0; i < cartFragment.checkedStates.size(); i++) {
				cartFragment.checkedStates.set(i, true);
				AntData.selectedIds.add(cartFragment.cartData.getData().getGoods_list().get(i).getGoods_id());
				cartFragment.carItemAdapter.refreshView();
			}
			cartFragment.messageHandler.sendEmptyMessageDelayed(4432,100);
        }else {
			for (int j = 0; j < cartFragment.checkedStates.size(); j++) {
				cartFragment.checkedStates.set(j, false);
				AntData.selectedIds.remove(cartFragment.cartData.getData().getGoods_list().get(j).getGoods_id());
				cartFragment.carItemAdapter.refreshView();
			}
        }
    }
}
