/*
 * Checkbox change listener bound to one cart row. It mirrors the box into CarFragment's
 * checkedStates.
 */
package sys.com.shuoyishu.fragment;

import android.widget.CompoundButton;

import sys.com.shuoyishu.Utils.Ant;

class GoodsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CarFragment.CarItemAdapter adapter;
    final int position;

    GoodsCheckChangeListener(CarFragment.CarItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Integer integer = (Integer) buttonView.getTag();

        // The new state is written at the position captured when the listener was created, and
        // then the whole list is redrawn. That position must lie inside checkedStates, or set
        // throws IndexOutOfBoundsException.
        adapter.fragment.checkedStates.set(position, isChecked);
        adapter.fragment.carItemAdapter.refreshView();
        Ant.i("this is ischecked====>" + isChecked);
    }
}
