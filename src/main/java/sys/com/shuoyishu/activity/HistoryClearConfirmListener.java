/*
 * Handles the confirm dialog for wiping browsing history. Cancel only closes the dialog. Confirm
 * empties the in-memory list, the adapter and the database, then switches the screen to its empty
 * state.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.ui.HistoryDialog;

class HistoryClearConfirmListener implements HistoryDialog.ConfirmCancelListener{

    final HistoryActivity activity;
    final HistoryDialog historyDialog;

    HistoryClearConfirmListener(HistoryActivity activity,HistoryDialog historyDialog ){

        this.activity = activity;
        this.historyDialog = historyDialog;
    }

    @Override
    public void onCancel() {

        historyDialog.dismiss();
    }

    @Override
    public void onConfirm() {

        activity.historyList.clear();
        // The adapter can be null here, so it is refreshed only when it is set.
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
        activity.historyDao.clearAll();
        activity.historyRelativeLayout.setVisibility(View.VISIBLE);

        // From now on the empty-state button opens the main screen with tag 0.
        activity.defaultButton.setOnClickListener(new HistoryEmptyStateClickListener(HistoryClearConfirmListener.this));

        if(activity.defaultButton.isFocused() || activity.historyRelativeLayout.isShown()) {

            activity.emptyNotifier.onEmpty();
        }

        // The dialog is dismissed last, so the activity's state is already cleared when it closes.
        historyDialog.dismiss();
    }
}
