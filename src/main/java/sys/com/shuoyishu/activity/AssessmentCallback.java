package sys.com.shuoyishu.activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.widget.Toast;

import sys.com.shuoyishu.bean.AssmentBean;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * Fills the assessment list from a response. Each element of the "data" array becomes an
 * AssmentBean with stars, content, create and reply strings, and the whole list then replaces the
 * adapter's items. The refresh spinner stops after both success and failure, and a failure also
 * shows a short network toast.
 */
class AssessmentCallback implements ResponseListener {

    final AssessmentActivity activity;

    AssessmentCallback(AssessmentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        try {
            JSONObject object = new JSONObject(jsonObject.toString());
            JSONArray jsonArray = object.getJSONArray("data");
            List<AssmentBean> assmentBeen = new ArrayList<>();
            // getString throws when an element lacks any of the four keys, so one bad element
            // skips replaceItems and the adapter keeps its old items.
            for (int i = 0; i < jsonArray.length(); i++) {
                AssmentBean assmentBean = new AssmentBean();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                assmentBean.stars = jsonObject1.getString("stars");
                assmentBean.content = jsonObject1.getString("content");
                assmentBean.create = jsonObject1.getString("create");
                assmentBean.reply = jsonObject1.getString("reply");
                assmentBeen.add(assmentBean);
            }
            activity.adapter.replaceItems(assmentBeen);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept outside the try so the spinner stops even when parsing fails.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request httpError, String s) throws IOException {
        activity.refreshLayout.setRefreshing(false);
        Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
    }
}
