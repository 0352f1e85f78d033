/*
 * Long-press handler that deletes the pressed notification from the list and refreshes the
 * adapter.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

class NotificationLongClickListener implements
		AdapterView.OnItemLongClickListener {

	NotificationLongClickListener(SystemNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.notifyItems.remove(position);
		this.activity.adapter.notifyDataSetChanged();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

	final SystemNotificationActivity activity;

}
