/*
 * Button handler for a HistoryDialog shown by CustomMessageActivity. Confirm just closes the
 * dialog. Cancel sets SystemNoBean.number to 1, empties the message list, clears the toolbar's
 * right text, refreshes the adapter, then closes the dialog.
 */
package sys.com.shuoyishu.activity;

import sys.com.shuoyishu.bean.SystemNoBean;
import sys.com.shuoyishu.ui.HistoryDialog;

class ConfirmDialogAdapter
        implements HistoryDialog.ConfirmCancelListener {
    final CustomMessageActivity activity;
    final HistoryDialog dialog;

    ConfirmDialogAdapter(CustomMessageActivity activity, HistoryDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onConfirm() {

        dialog.dismiss();
    }

    public void onCancel() {
        SystemNoBean.number = 1;
        activity.messages.clear();
        if (activity.messages.size() == 0) {
            activity.toolBar.replaceRightText("", 0);
        }
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
