/*
 * Keeps a collection row's checkbox in step with the adapter's checkedStates list and the
 * activity's selected count.
 */
package sys.com.shuoyishu.activity;

import android.widget.CompoundButton;

class GoodsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CollectionActivity.MyAdaprer adapter;
    final CollectionActivity.MyAdaprer.ViewHolder holder;

    GoodsCheckListener(CollectionActivity.MyAdaprer adapter, CollectionActivity.MyAdaprer.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking any row also unchecks the select-all box, since the list is no longer fully
        // selected.
        if (!isChecked) {

            adapter.activity.selectAllCheckBox
            .setChecked(false);
        }
        if (adapter.checkedStates != null) {
            // The row position is stored on the checkbox tag as a String, such as "3", and must be
            // set before this fires. A null checkedStates skips the update.
            int position = Integer.parseInt((String)holder.checkBox
                    .getTag());
            adapter.checkedStates.set(position,
                    isChecked);
            adapter.activity.updateSelectedCount();
        }
    }
}
