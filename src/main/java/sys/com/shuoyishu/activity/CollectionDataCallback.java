/*
 * Parses the collection-list reply into CollectionActivity.collectionData and resets the adapter's
 * selection state to match it. Only replies tagged "data" that pass
 * ToolsToCollection.checkResponse are used. After parsing, checkedStates gets one false entry per
 * item, so its indices line up with collectionData's list. refreshSelection then redraws from that
 * state.
 */
package sys.com.shuoyishu.activity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.ToolsToCollection;
import sys.com.shuoyishu.bean.CollectionModel;
import sys.com.shuoyishu.net.ResponseListener;

class CollectionDataCallback implements ResponseListener {
    final CollectionActivity activity;

    CollectionDataCallback(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        if ("data".equals(tag)) {
            boolean flag = ToolsToCollection.checkResponse(activity,
                    jsonObject);
            if (flag) {
                CollectionModel collectionModel;
                try {
                    activity.collectionData = ActivityConstants.GSON
                            .fromJson(
                                    jsonObject.toString(),
                                    CollectionModel.class);
                    collectionModel=activity.collectionData;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error clears collectionData and returns before the adapter is
                    // touched, so checkedStates can still describe the previous list.
                    activity.collectionData = null;
                    return;
                }

                if (activity.collectionData == null
                        || activity.collectionData.getData() == null) {
                } else {
                    // A fresh list replaces the old one; with three items it becomes [false,
                    // false, false], so nothing starts selected.
                    activity.adapter.checkedStates = new ArrayList<Boolean>();
                    for (int i = 0; i < activity.collectionData
                            .getData().size(); i++) {
                        activity.adapter.checkedStates
                                .add(false);
                    }
                    activity.adapter
                            .refreshSelection();
                }
            }
        }

    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {

    }
}
