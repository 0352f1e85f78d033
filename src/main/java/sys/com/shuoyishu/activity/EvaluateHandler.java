/*
 * Receives the delayed message 2343 posted by EvaluateCallback after a successful evaluation. It
 * opens the order screen through AntData with argument 4 and finishes EvaluateActivity; other
 * message codes are ignored.
 */
package sys.com.shuoyishu.activity;

import android.os.Handler;
import android.os.Message;

import sys.com.shuoyishu.Utils.AntData;

class EvaluateHandler extends Handler {
    final EvaluateActivity activity;

    EvaluateHandler(EvaluateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 2343) {

            AntData.openOrderActivity(activity,
                    4);

            activity.finish();
        }
    }
}
