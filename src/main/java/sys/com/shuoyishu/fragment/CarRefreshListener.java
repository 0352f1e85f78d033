/*
 * Pull-to-refresh listener for the cart. Each swipe calls CarFragment.loadCartData again.
 */
package sys.com.shuoyishu.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class CarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CarFragment cartFragment;

    CarRefreshListener(CarFragment fragment) {
        cartFragment = fragment;
    }


	@Override
	public void onRefresh() {
		cartFragment.loadCartData();
	}
}
