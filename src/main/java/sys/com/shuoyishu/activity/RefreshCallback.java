/*
 * Listens for the reply to a request started by AddressDefaultCheckListener. On success it logs a
 * marker line and posts RefreshRunnable through a new Handler, which runs it on the looper of the
 * thread that calls onSuccess.
 */
package sys.com.shuoyishu.activity;

import android.os.Handler;
import android.util.Log;

import org.json.JSONObject;

import sys.com.shuoyishu.net.ResponseListener;

// Reloads the owner's address list once the request has succeeded
class RefreshCallback implements ResponseListener {
    final AddressDefaultCheckListener parent;

    RefreshCallback(AddressDefaultCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        String TAG = parent.adapter.activity.logTag;
        Log.i(TAG, "22222222222222222222222222222222222222222222222222222222");
        new Handler().post(new RefreshRunnable(this));
    }

    /**
     * Failures are ignored, so the address list is not reloaded.
     */
    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {
    }
}
