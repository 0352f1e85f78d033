/*
 * Select-all handler that copies the checkbox state into every adapter flag, then recounts and
 * redraws.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class CollectionSelectAllListener implements View.OnClickListener {

	CollectionSelectAllListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean selectAll = activity.selectAllCheckBox.isChecked();
		// Flags are overwritten in place by index, so the list keeps its size and order.
		for (int i = 0; i < activity.adapter.checkedStates.size(); i++) {
			activity.adapter.checkedStates.set(i, selectAll);
		}
		activity.updateSelectedCount();
		activity.adapter.refreshSelection();
	}

	final CollectionActivity activity;

}
