/*
 * Click handler that takes the user from the history screen to the main screen with tag 0.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.app.SysApplication;

class HistoryOpenClickListener implements View.OnClickListener {

    final HistoryActivity activity;

    HistoryOpenClickListener(HistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SysApplication.openMainWithTag(activity, 0);
    }
}
