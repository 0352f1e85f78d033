package sys.com.shuoyishu.adapter;

import android.view.View;

/**
 * Reports a click on a group's delete icon, with the group position, to the adapter's listener.
 */
class DeleteClickListener implements View.OnClickListener {

    final DiyFrameListAdapter adapter;
    final DiyFrameListAdapter.GroupViewHolder holder;
    /**
     * This is the group position at bind time. It is passed to the listener with typeDelete.
     */
    final int position;

    DeleteClickListener(DiyFrameListAdapter adapter, DiyFrameListAdapter.GroupViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks before setListener is called are dropped.
        if (adapter.listener != null) {
            adapter.listener.onAction(holder.deleteIcon, position, adapter.typeDelete);
        }
    }

}
