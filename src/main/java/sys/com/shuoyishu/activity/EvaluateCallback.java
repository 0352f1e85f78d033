/*
 * Handles the reply to posting an evaluation from EvaluateActivity. When the tag matches and the
 * status succeed field is "1", it shows a thank-you toast and schedules message 2343 on the
 * activity's handler. EvaluateHandler turns that message into leaving the screen.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.net.ResponseListener;

class EvaluateCallback implements ResponseListener {
    final EvaluateActivity activity;

    EvaluateCallback(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {

        if ("this is addCommants message for result ant".equals(tag)) {
            Ant.i(jsonObject.toString());
            try {
                if ("1".equals(
                        jsonObject.getJSONObject("status").getString(
                                "succeed"))) {
                    activity.showToast("非常感谢您的参与评价，祝您购物愉快");
                    // Sending the message delayed, rather than finishing here, keeps the screen up
                    // for 700 ms after the toast is shown.
                    activity.handler.sendEmptyMessageDelayed(
                            2343,
                            700);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {
        Ant.i("this is  addCommants error message ==" + httpError.toString());
    }
}
