/*
 * Delete button handler that recounts the selected collection items. It asks for confirmation only
 * when at least one is selected and shows a toast otherwise.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.Toast;

class CollectionCheckListener implements View.OnClickListener {

	CollectionCheckListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int c = activity.updateSelectedCount();
		if (c < 1)
			Toast.makeText(activity, "抱歉 您还没有选择一个宝贝呢",
					Toast.LENGTH_SHORT).show();
		else
			activity.showDeleteDialog();
	}

	final CollectionActivity activity;

}
