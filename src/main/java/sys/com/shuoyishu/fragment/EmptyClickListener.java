/*
 * Click listener for cart adapter views whose onClick does nothing.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CarFragment.CarItemAdapter adapter;

    EmptyClickListener(CarFragment.CarItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View p1) {
    }
}
