/*
 * Receives connectivity broadcasts, which SysApplication registers for CONNECTIVITY_ACTION, and
 * refreshes the shared connected flag from the active network.
 */
package sys.com.shuoyishu.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps SysApplication.networkConnected current on every connectivity change.
 */
class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SysApplication.checkNetwork(context);
    }
}
