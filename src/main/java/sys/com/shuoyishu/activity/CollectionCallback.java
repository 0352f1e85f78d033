/*
 * Response listener for CollectionActivity that only logs a marker on success and does nothing on
 * failure; neither the reply body nor the tag is read.
 */
package sys.com.shuoyishu.activity;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.net.ResponseListener;

class CollectionCallback implements ResponseListener {
    final CollectionActivity activity;

    CollectionCallback(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        Ant.i("collectio ");

    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) {

    }
}
