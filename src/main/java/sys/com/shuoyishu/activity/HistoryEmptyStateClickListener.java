/*
 * Click handler for the empty-history button. It reaches the activity through the clear-confirm
 * listener and opens the main screen with tag 0.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.app.SysApplication;

class HistoryEmptyStateClickListener implements View.OnClickListener{

    final HistoryClearConfirmListener parent;

    HistoryEmptyStateClickListener(HistoryClearConfirmListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        SysApplication.openMainWithTag(parent.activity, 0);
    }
}
