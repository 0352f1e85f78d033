/*
 * Routes toolbar taps in ProductionDetailsActivity by side and index. On the left, index 0 closes
 * the screen and index 1 opens the main screen with tag 0. On the right, index 0 opens
 * HistoryActivity and index 1 opens the main screen with tag 3.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.net.ToolbarListener;

class ToolBarClickListener
        implements ToolbarListener {

    final  ProductionDetailsActivity activity;


    ToolBarClickListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onToolbarClick(View view, View view1, int i, String s)
    {
        // Any other index on either side returns at once.
        if(s.equals("left"))
            switch(i)
            {
                default:
                    return;

                case 0:
                    activity.finish();
                    return ;

                case 1:
                    SysApplication.openMainWithTag(activity, 0);
                    // break, unlike the returns, falls through to the right-side check. That check
                    // fails because s is "left", so the method ends.
                    break;
            }
        if(s.equals("right"))
            switch(i)
            {
                default:
                    return;

                case 0:
                {
                    Intent intent = new Intent(activity, HistoryActivity.class);
                    activity.startActivity(intent);
                    return;
                }

                case 1:
                    SysApplication.openMainWithTag(activity, 3);
                    break;
            }
    }
}
