/*
 * On a true outcome from confirmOrder it shows a thank-you toast and hides finishGoodsText, so
 * that view can no longer be tapped; false leaves the screen unchanged.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.Toast;

import sys.com.shuoyishu.Utils.AntOrderTools;

class OrderReceiveResultCallback implements AntOrderTools.RunBack {

    final OrderReceiveClickListener holder;

    OrderReceiveResultCallback(OrderReceiveClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            Toast.makeText(holder.activity, "确认收货 ，谢谢惠顾", Toast.LENGTH_SHORT).show();
            holder.activity.finishGoodsText.setVisibility(View.GONE);
        }
    }
}
