/*
 * Click handler for CollectionActivity's back action: it opens the main screen with tag 0 through
 * SysApplication, then finishes the collection screen.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.app.SysApplication;

class BackClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    BackClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SysApplication.openMainWithTag(activity, 0);
        activity.finish();
    }
}
