/*
 * Click handler that makes the cursor of EvaluateActivity's comment field visible again after
 * CursorHideListener hid it.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class CursorShowListener
        implements View.OnClickListener {
    final EvaluateActivity activity;

    CursorShowListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.commentText.setCursorVisible(true);
    }
}
