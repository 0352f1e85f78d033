/*
 * On a confirmed receipt, shows a thank-you toast and switches the host MyOrderrActivity to tab 4
 * instead of editing the loaded list.
 */
package sys.com.shuoyishu.fragment;

import android.widget.Toast;

import sys.com.shuoyishu.Utils.AntOrderTools;
import sys.com.shuoyishu.activity.MyOrderrActivity;

class ConsigneeConfirmReceiptCallback implements AntOrderTools.RunBack {
    final ConsigneeOrderActions holder;

    ConsigneeConfirmReceiptCallback(ConsigneeOrderActions fragment) {
        this.holder = fragment;
    }

    @Override
    public void onResult(boolean result) {

        if (result) {
            Toast.makeText(holder.holder.fragment.getActivity(),
                    "确认收货 ，谢谢惠顾", Toast.LENGTH_SHORT).show();
            ((MyOrderrActivity) holder.holder.fragment.getActivity())
                    .selectTab(4);
        }
    }
}
