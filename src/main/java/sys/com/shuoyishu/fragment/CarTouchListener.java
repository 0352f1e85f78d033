/*
 * Touch listener on the cart list that enables the SwipeRefreshLayout's pull-to-refresh only while
 * the list is scrolled to its very top.
 */
package sys.com.shuoyishu.fragment;

import android.view.MotionEvent;
import android.view.View;

class CarTouchListener implements View.OnTouchListener {
    final CarFragment owner;

    CarTouchListener(CarFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 判断ListView项上的top值是否为0
        View firstVisibleItemView = owner.listView.getChildAt(0);
        // An empty list, with no child at index 0, counts as being at the top.
        if (owner.listView.getFirstVisiblePosition() == 0
                && (firstVisibleItemView == null
                || firstVisibleItemView.getTop() >= owner.listView.getListPaddingTop())) {
            // 为0时SwipeRefreshLayout设置为可以下拉刷新
            owner.refreshLayout.setEnabled(true);
        } else {
            // 不为0时SwipeRefreshLayout不可以下拉刷新
            owner.refreshLayout.setEnabled(false);
        }
        // Returning false leaves the event unconsumed, so the ListView still scrolls normally.
        return false;
    }
}
