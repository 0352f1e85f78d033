/*
 * Confirms deleting one history row chosen by long press. Cancel closes the dialog; confirm
 * removes the row from the database, the list and the adapter.
 */
package sys.com.shuoyishu.activity;

import sys.com.shuoyishu.ui.HistoryDialog;

class HistoryDeleteConfirmListener implements HistoryDialog.ConfirmCancelListener {

    final HistoryDialog historyDialog;
    final int position;

    final HistoryItemLongClickListener parent;

    HistoryDeleteConfirmListener(HistoryItemLongClickListener parent, HistoryDialog historyDialog, int position) {

        this.parent = parent;
        this.historyDialog = historyDialog;
        this.position = position;
    }

    @Override
    public void onCancel() {

        historyDialog.dismiss();
    }

    @Override
    public void onConfirm() {

        // The goods id is read before the row is removed. Removing first would shift the list and
        // delete the wrong record, or throw on the last index.
        parent.activity.historyDao.deleteByGoodsId(parent.activity.historyList.get(position).DbGoods_id);
        parent.activity.historyList.remove(position);
        parent.activity.adapter.notifyDataSetChanged();
        historyDialog.dismiss();
    }
}
