/*
 * Handles a praise reply for RentDetailsActivity with the same steps as LikeCallback. Each
 * successful reply is logged, and then voteFlag picks the toast. An empty flag shows the success
 * message and sets the flag to "1"; any other value shows the already-liked message.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;

import java.io.IOException;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomToast;

class PraiseCallback implements ResponseListener {
    final RentDetailsActivity activity;

    PraiseCallback(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj, String url) {
        Log.i(this.activity.logTag, "" + jsonObj.toString());
        // Only voteFlag is tested; the JSON reply plays no part in the choice.
        if(!this.activity.voteFlag.equals("")) {
            this.activity.pendingDialog2 = CustomToast.makeText(this.activity, "您已经点赞过该商品", CustomToast.SHORT_DURATION);
            this.activity.pendingDialog2.setPosition(80, 0, 200);
            this.activity.pendingDialog2.show();
        } else {
            this.activity.pendingDialog = CustomToast.makeText(this.activity, "点赞成功", CustomToast.SHORT_DURATION);
            this.activity.pendingDialog.setPosition(80, 0, 200);
            this.activity.pendingDialog.show();
            // Praised now: a further tap gets the "already liked" toast.
            this.activity.voteFlag = "1";
        }

    }

    /**
     * No action on failure, so the user sees nothing and voteFlag stays unchanged.
     */
    @Override
    public void onFailure(Request error, String msg) throws IOException {
    }
}
