/*
 * Click handler with the same effect as GuideFinishListener: it starts MainActivity and finishes
 * GuideViewActivity, so the guide leaves the back stack.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.MainActivity;

class GuideStartListener implements View.OnClickListener {
    final GuideViewActivity activity;

    GuideStartListener(GuideViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity,
                MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
