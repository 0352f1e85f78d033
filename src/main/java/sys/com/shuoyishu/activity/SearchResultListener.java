/*
 * Turns a search response into SearchData rows and appends them to the result adapter. Each
 * element of the data array is read field by field, including the thumb URL from its img object,
 * before anything is appended. The empty-result layout appears only when the adapter holds nothing
 * and this response added nothing. A network failure only shows a toast.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.bean.SearchData;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.ui.CustomViewState;

class SearchResultListener implements ResponseListener {

	SearchResultListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response, String url) {
		try {
			Log.i(this.activity.tag, response.toString());
			JSONObject jsonObject = new JSONObject(response.toString());
			// A missing data array, or an element that lacks any key read below, throws
			// JSONException. That skips the append and leaves the state view as it was.
			JSONArray dataObject = jsonObject.getJSONArray("data");
			List<SearchData> data = new ArrayList<SearchData>();
			for (int i = 0; i < dataObject.length(); i++) {
				SearchData jsonObject2s = new SearchData();
				JSONObject jsonObject2 = dataObject.getJSONObject(i);
				jsonObject2s.searchgoods_id = jsonObject2
						.getString("goods_id");
				jsonObject2s.searchname = jsonObject2.getString("name");
				jsonObject2s.searchauthor_name = jsonObject2
						.getString("author_name");
				jsonObject2s.searchgoods_type = jsonObject2
						.getString("goods_type");
				jsonObject2s.searchgoods_brief = jsonObject2
						.getString("goods_brief");
				jsonObject2s.searchshop_price = jsonObject2
						.getString("shop_price");
				jsonObject2s.searchpromote_price = jsonObject2
						.getString("promote_price");
				JSONObject img_object = jsonObject2.getJSONObject("img");
				jsonObject2s.searchImagethumb = img_object.getString("thumb");
				data.add(jsonObject2s);
			}
			this.activity.adapter.appendResults(data);
			this.activity.stateView.setState(CustomViewState.STATE_HIDDEN);

			// Both checks matter: an empty page after earlier results keeps the old list and hides
			// the empty layout.
			if (this.activity.adapter.isEmpty() && data.size() == 0) {
				this.activity.searchLayout.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request error, String url) {
		Toast.makeText(this.activity, "请检查网络连接.", Toast.LENGTH_SHORT).show();

	}

	final SearchResultActivity activity;

}
