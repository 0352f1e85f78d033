/*
 * Handler that calls requestData on the review-orders fragment only for messages whose what is
 * 1236 and ignores all others.
 */
package sys.com.shuoyishu.fragment;

import android.os.Handler;
import android.os.Message;

class EvaluateOrderHandler extends Handler {
    final MyOrderFragmentEvaluate owner;

    EvaluateOrderHandler(MyOrderFragmentEvaluate owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1236)
            owner.requestData();
    }
}
