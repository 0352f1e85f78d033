/*
 * Main-thread handler for the car order list: message 200 refreshes the adapter, ends the
 * pull-to-refresh spinner and shows a success toast.
 */
package sys.com.shuoyishu.activity;

import android.os.Handler;
import android.os.Message;

class CarOrderHandler extends Handler {

	CarOrderHandler(CarOrderList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			activity.adapter.refresh();
			activity.orderListView.onRefreshComplete();
			activity.showToast("数据加载成功");
		}
	}

	final CarOrderList activity;

}
