/*
 * Opens OrderDetailActivity for a tapped order row of a CustomerLazyFragment. It first stores that
 * order's id and express number in static AntData fields rather than in Intent extras.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.activity.OrderDetailActivity;
import sys.com.shuoyishu.app.SysApplication;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final CustomerLazyFragment fragment;

	OrderItemClickListener(CustomerLazyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while SysApplication reports no network connection.
		if (SysApplication.networkConnected) {
			Ant.i("this is listview position ==" + position);

			// the pull-to-refresh list adds a header row, so list positions start at 1
			AntData.cachedString = fragment.orderModel.getData().get(position - 1)
					.getOrder_id();
			AntData.bufferedName = fragment.orderModel.getData().get(position - 1)
					.getExpress_no();

			Ant.i("this is order item idex order_id==" + AntData.cachedString + "\t\t" + AntData.bufferedName);
			// The Intent carries no extras, so the order id and express number travel only through
			// the AntData fields set above.
			fragment.context.startActivity(new Intent(fragment.context,
					OrderDetailActivity.class));
		}
	}
}
