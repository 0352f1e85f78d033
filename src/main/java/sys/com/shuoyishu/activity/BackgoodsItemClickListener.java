/*
 * Sets the return reason from the tapped popup row, then closes the popup.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

class BackgoodsItemClickListener implements AdapterView.OnItemClickListener {

	BackgoodsItemClickListener(BackgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes reasons directly, so popup rows must follow that array's
		// order.
		activity.setReason(activity.reasons[position]);
		activity.reasonPopup.dismiss();
	}

	final BackgoodsActivity activity;

}
