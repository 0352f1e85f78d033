/*
 * Click listener for a cart row that only logs the position it was created with. It changes no
 * state.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

import sys.com.shuoyishu.Utils.Ant;

class ItemPositionClickListener implements View.OnClickListener {
    final CarFragment.CarItemAdapter adapter;
    final int position;

    ItemPositionClickListener(CarFragment.CarItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Ant.i("this is position ===" + position);
    }
}
