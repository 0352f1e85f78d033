/*
 * Handles the response for the children of the mall category that was selected when the request
 * was made. It remembers selectedIndex at construction. On success it parses the "data" list into
 * Mall.Children and shows it in a new grid adapter only if that category is still selected.
 */
package sys.com.shuoyishu.fragment;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.adapter.MallChildrenGridAdapter;
import sys.com.shuoyishu.bean.Mall;
import sys.com.shuoyishu.net.JsonCallback;

class MallDataCallback extends JsonCallback {
	final MallFragment owner;
	final int index;

	MallDataCallback(MallFragment owner) {
		this.owner = owner;
		this.index = owner.selectedIndex;
	}

	@Override
	public void onError(com.squareup.okhttp.Request error, IOException e) {
		// On error only the refresh spinner stops; the grid and owner.children stay as they were.
		owner.swipeRefresh.setRefreshing(false);
	}

	@Override
	protected void onSuccess(JSONObject resp) {
		List<Mall.Children> clist = JsonUtils.getList("data", resp,
				Mall.Children[].class);
		// A reply for a category the user has since left is discarded after parsing, with the
		// spinner stopped, so it cannot overwrite the grid now shown.
		if (index != owner.selectedIndex) {
			owner.swipeRefresh.setRefreshing(false);
			return;
		}
		owner.childAdapter = new MallChildrenGridAdapter(owner.getActivity(),
				clist);
		owner.gridView.setAdapter(owner.childAdapter);
		// Stores the fetched list on the entry at selectedIndex and as the list the grid taps
		// index, matching the grid just shown.
		owner.malls.get(owner.selectedIndex).children = clist;
		owner.children = clist;

		owner.swipeRefresh.setRefreshing(false);
	}
}
