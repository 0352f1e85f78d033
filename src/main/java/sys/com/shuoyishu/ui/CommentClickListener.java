package sys.com.shuoyishu.ui;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.activity.EvaluateActivity;

/**
 * Opens the review screen for one goods of a finished order.
 */
class CommentClickListener implements View.OnClickListener {
    final AntOrderlv02 item;
    final String goodsId;
    final String orderId;

    CommentClickListener(AntOrderlv02 item, String goodsId, String orderId) {
        this.item = item;
        this.goodsId = goodsId;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        // EvaluateActivity reads the goods under "goodId" and the order under "orderId".
        Intent intent = new Intent(item.context, EvaluateActivity.class);
        intent.putExtra("goodId", goodsId);
        intent.putExtra("orderId", orderId);
        item.context.startActivity(intent);
    }
}
