/*
 * Click handler that only dismisses the activity's confirmDialog, loading nothing and changing no
 * other state.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class MyDiyReloadListener implements View.OnClickListener {

    final MyDIYActivity activity;

    MyDiyReloadListener(MyDIYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
