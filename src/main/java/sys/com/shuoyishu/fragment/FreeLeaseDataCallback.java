/*
 * Handles the response for a free-lease category's children. It records the fragment's position
 * when built. On success it parses the "data" list and shows it in a new grid adapter, but only if
 * that position is still the selected one.
 */
package sys.com.shuoyishu.fragment;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.adapter.MallChildrenGridAdapter;
import sys.com.shuoyishu.bean.Mall;
import sys.com.shuoyishu.net.JsonCallback;

class FreeLeaseDataCallback extends JsonCallback {
	final FreeLeaseFragment owner;
	final int index;

	FreeLeaseDataCallback(FreeLeaseFragment owner) {
		this.owner = owner;
		this.index = owner.position;
	}

	@Override
	public void onError(com.squareup.okhttp.Request error, IOException e) {
		// On error only the refresh spinner stops; the grid keeps its current content.
		owner.swipeRefresh.setRefreshing(false);
	}

	@Override
	protected void onSuccess(JSONObject resp) {
		List<Mall.Children> clist = JsonUtils.getList("data", resp,
				Mall.Children[].class);
		// A reply for a category the user has since left is dropped after parsing, so a slow
		// response cannot replace the current grid; the spinner still stops.
		if (index != owner.position) {
			owner.swipeRefresh.setRefreshing(false);
			return;
		}
		owner.childAdapter = new MallChildrenGridAdapter(owner.getActivity(),
				clist);
		owner.gridView.setAdapter(owner.childAdapter);
		owner.childMalls = clist;
		owner.malls.get(owner.position).children = clist;

		owner.swipeRefresh.setRefreshing(false);
	}
}
