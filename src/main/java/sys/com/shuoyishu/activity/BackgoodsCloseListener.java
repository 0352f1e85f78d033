/*
 * Click handler that dismisses the activity's reason popup and leaves the current reason
 * unchanged.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class BackgoodsCloseListener implements View.OnClickListener {

	BackgoodsCloseListener(BackgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reasonPopup.dismiss();
	}

	final BackgoodsActivity activity;

}
