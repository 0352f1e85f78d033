package sys.com.shuoyishu.activity;

import android.os.Handler;

import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

/**
 * Response listener for an address request. A success ignores the returned JSON and tag and
 * schedules AddressDelayRefreshRunnable, while a failure is forwarded unchanged to the activity's
 * onFailure.
 */
class AddressLoadCallback implements ResponseListener {

    final PersonAddressActivity activity;

    AddressLoadCallback(PersonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object, String tag) {
        // new Handler() binds to the calling thread's looper, so onSuccess must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable runnable = new AddressDelayRefreshRunnable(this);
        handler.postDelayed(runnable, 100);
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) {
        activity.onFailure(httpError, s);
    }
}
