/*
 * Click handler that forwards the submit button's click to EvaluateActivity.onRelease, with no
 * checks of its own.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    SubmitClickListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onRelease();
    }
}
