/*
 * On a long press of a history row, shows a delete confirmation without a title and passes the
 * row's position to the delete listener.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import sys.com.shuoyishu.ui.HistoryDialog;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HistoryActivity activity;

    HistoryItemLongClickListener(HistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        HistoryDialog historyDialog = new HistoryDialog(activity, "温馨提示:", "确认要删除该条记录吗?", "确定", "取消");
        // Window features must be requested before the dialog shows its content, so this call
        // comes before show().
        historyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        historyDialog.show();
        historyDialog.setListener(new HistoryDeleteConfirmListener(this, historyDialog, position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
