package sys.com.shuoyishu.adapter;

import android.view.View;

import sys.com.shuoyishu.bean.DIYFrameInfo;

/**
 * Reports a click on a group's car icon, with the frame's package id, to the adapter's listener.
 */
class CarClickListener implements View.OnClickListener {

    final DiyFrameListAdapter adapter;
    final DiyFrameListAdapter.GroupViewHolder holder;
    /**
     * The frame is captured at bind time, and its package_id is what gets reported.
     */
    final DIYFrameInfo frameInfo;

    CarClickListener(DiyFrameListAdapter adapter, DiyFrameListAdapter.GroupViewHolder holder, DIYFrameInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.frameInfo = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The package_id string is parsed with Integer.valueOf. A non-numeric or null id
            // throws NumberFormatException.
            adapter.listener.onAction(holder.carIcon, Integer.valueOf(frameInfo.package_id), adapter.typeCar);
        }
    }

}
