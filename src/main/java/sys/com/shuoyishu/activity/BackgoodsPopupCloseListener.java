/*
 * Click handler that dismisses the activity's photo popup; the reason popup is left alone.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class BackgoodsPopupCloseListener implements View.OnClickListener {

	BackgoodsPopupCloseListener(BackgoodsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.photoPopup.dismiss();
	}

	final BackgoodsActivity activity;

}
