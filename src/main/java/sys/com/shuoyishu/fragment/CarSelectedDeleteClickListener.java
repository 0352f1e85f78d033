/*
 * Delete button handler for the cart. It collects the checked rows and, if there are any, opens
 * the delete confirmation dialog.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import java.util.ArrayList;

class CarSelectedDeleteClickListener implements View.OnClickListener {
    final CarFragment cartFragment;

    CarSelectedDeleteClickListener(CarFragment fragment) {
        cartFragment = fragment;
    }
    
	@Override
	public void onClick(View p1) {
		// selectedIndexes is rebuilt from checkedStates in ascending order, so states
		// [false,true,true] give [1,2]. CarDeleteConfirmListener walks this list back to front. An
		// empty selection shows a toast and opens no dialog.
		cartFragment.selectedIndexes = new ArrayList<Integer>();
		for (int i = 0; i < cartFragment.checkedStates.size(); i++) {
			if (cartFragment.checkedStates.get(i)){
				cartFragment.selectedIndexes.add(i);
			}
		}
		
		if (cartFragment.selectedIndexes.size() < 1){
			cartFragment.showToast("抱歉 您还没有选择一件宝贝");
			return;
		}
		
		cartFragment.showDeleteDialog();
	}
}
