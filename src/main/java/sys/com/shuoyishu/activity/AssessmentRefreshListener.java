/*
 * Passes a swipe-to-refresh gesture on the assessment screen on to the activity's onRelease, which
 * does the actual work.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AssessmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AssessmentActivity activity;

    AssessmentRefreshListener(AssessmentActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.onRelease();
    }
}
