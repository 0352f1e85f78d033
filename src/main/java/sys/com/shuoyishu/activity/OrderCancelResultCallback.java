/*
 * Receives the cancel outcome from AntOrderTools. On true it shows the cancel message and hides
 * the bottom toolbar, freeing its layout space; on false nothing changes.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntOrderTools;

class OrderCancelResultCallback implements AntOrderTools.RunBack {

    final OrderCancelClickListener holder;

    OrderCancelResultCallback(OrderCancelClickListener holder) {
        this.holder = holder;
    }


    @Override
    public void onResult(boolean result) {
        if (result) {
            holder.activity.showToast(holder.activity.resources.getString(
                    R.string.fg_order_obt_message_cancle));

            holder.activity.bottomToolbar.setVisibility(View.GONE);
        }
    }

}
