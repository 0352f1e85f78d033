/*
 * When a load-more message arrives, grows a CustomerLazyFragment's visible order count in steps of
 * eight, capped at totalPages. It then redraws the list and ends the pull-to-refresh spinner.
 */
package sys.com.shuoyishu.fragment;

import android.os.Handler;
import android.os.Message;

import sys.com.shuoyishu.Utils.Ant;

class LoadMoreHandler extends Handler {
	final CustomerLazyFragment fragment;

	LoadMoreHandler(CustomerLazyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == CustomerLazyFragment.requestCode) {
			Ant.i("this is order page index---->"
					+ fragment.orderModel.getPaginated().toString());
			// There is nothing more to show when the server reported no orders or every one is
			// already visible.
			if (fragment.totalPages < 1
					|| fragment.totalPages == fragment.pageIndex) {
				fragment.showToast("没有更多数据啦");
			} else {
				if (fragment.pageIndex < fragment.totalPages) {
					// Example: totalPages 20 goes 8, 16, then 20 because 16 + 8 exceeds 20; the
					// next message finds 20 == 20 and shows the no-more toast.
					if (fragment.pageIndex + 8 > fragment.totalPages) {
						fragment.pageIndex = fragment.totalPages;
						fragment.initAdapter();
						fragment.showToast("加载数据成功");
					} else {
						fragment.pageIndex += 8;
						fragment.initAdapter();
						fragment.showToast("加载数据成功");
					}

				}
			}

			fragment.listView.onRefreshComplete();
		}
	}
}
