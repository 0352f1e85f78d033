/*
 * Handles the history dialog's two buttons. Confirm only closes the dialog. Cancel clears every
 * notification, sets SystemNoBean.number to 1, blanks the toolbar's right text and refreshes the
 * list.
 */
package sys.com.shuoyishu.activity;

import sys.com.shuoyishu.bean.SystemNoBean;
import sys.com.shuoyishu.ui.HistoryDialog;

class NotificationDialogListener implements HistoryDialog.ConfirmCancelListener {

	NotificationDialogListener(SystemNotificationActivity activity,
			HistoryDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		this.dialog.dismiss();
	}

	@Override
	public void onCancel() {
		SystemNoBean.number = 1;
		this.activity.notifyItems.clear();
		if (this.activity.notifyItems.size() == 0) {
			this.activity.toolBar.replaceRightText("", 0);
		}
		// The adapter must be told after the clear, or the list keeps drawing the removed rows.
		this.activity.adapter.notifyDataSetChanged();
		this.dialog.dismiss();
	}

	final SystemNotificationActivity activity;

	final HistoryDialog dialog;

}
