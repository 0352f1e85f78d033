/*
 * Receives the red packet list response for RedPacketActivity. On success it logs the JSON, parses
 * it into a RedPackageModel with the shared GSON and stores it on the activity. It then refreshes
 * the list. Failures do nothing.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.RedPackageModel;
import sys.com.shuoyishu.net.ResponseListener;

class RedPacketCallback
        implements ResponseListener {

    final  RedPacketActivity activity;


    RedPacketCallback(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httperror, String s)
            throws IOException {
    }

    @Override
    public void onSuccess(JSONObject jsonobject, String s)
    {
        Ant.i((new StringBuilder()).append("--- this is redpackage ---->").append(jsonobject.toString()).toString());
        activity.redPacketModel = ActivityConstants.GSON.fromJson(jsonobject.toString(), RedPackageModel.class);
        // The model is stored before refresh() runs, so the adapter is refreshed with the new data
        // in place; onRefreshComplete then ends the pull-to-refresh state.
        activity.packetAdapter.refresh();
        activity.packetListView.onRefreshComplete();
    }
}
