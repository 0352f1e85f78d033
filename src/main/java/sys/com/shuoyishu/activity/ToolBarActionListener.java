/*
 * Routes RentDetailsActivity toolbar taps by side and index. On the left, 0 finishes the screen
 * and 1 calls SysApplication.openMainWithTag with tag 0. On the right, 0 opens HistoryActivity and
 * finishes this screen, and 1 calls openMainWithTag with tag 3.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

class ToolBarActionListener implements ToolbarListener {

    final RentDetailsActivity activity;

    ToolBarActionListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToolbarClick(View view, View itemView, int idx, String pos) {
        CustomToolBar toolBar = this.activity.toolBar;
        if(pos.equals("left")) {
            switch(idx) {
                case 0:
                    this.activity.finish();
                    break;
                case 1:
                    SysApplication.openMainWithTag(this.activity, 0);
            }
        } else {
            toolBar = this.activity.toolBar;
            // A pos other than "left" or "right", or an index other than 0 or 1, does nothing.
            if(pos.equals("right")) {
                switch(idx) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(this.activity, HistoryActivity.class);
                        this.activity.startActivity(intent);
                        // finish after startActivity removes this details screen, so going back
                        // from the history screen does not return to it.
                        this.activity.finish();
                        break;
                    case 1:
                        SysApplication.openMainWithTag(this.activity, 3);
                }
            }
        }

    }
}
