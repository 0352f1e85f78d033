/*
 * Applies two UI changes to a CarFragment when its messages arrive: code 3324 hides the fragment's
 * state view, code 4432 checks its checkAllBox, and any other code does nothing.
 */
package sys.com.shuoyishu.fragment;

import android.os.Handler;
import android.os.Message;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * 购物车页面
 * 
 */
class CarHandler extends Handler {

	final CarFragment fragment;

	CarHandler(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 3324) {
			fragment.stateView.setState(CustomViewState.STATE_HIDDEN);
		}
		if (msg.what == 4432) {
			fragment.checkAllBox.setChecked(true);
		}

	}
}
