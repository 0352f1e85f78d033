/*
 * Click handler that closes the RentImageViewActivity it holds by calling finish.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RentImageViewActivity activity;

    FinishClickListener(RentImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
