/*
 * Click handler that hides the text cursor of EvaluateActivity's comment field; CursorShowListener
 * turns it back on.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class CursorHideListener implements View.OnClickListener {
    final EvaluateActivity activity;

    CursorHideListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.commentText.setCursorVisible(false);
    }
}
