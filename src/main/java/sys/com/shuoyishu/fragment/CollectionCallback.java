/*
 * Handles the add-to-collection response for CarFragment. On success, every checked row is removed
 * from the goods list, checkedStates and savedCheckedStates. On failure, the server's error
 * description is toasted. In both cases the adapter is redrawn.
 */
package sys.com.shuoyishu.fragment;

import android.widget.Toast;

import org.json.JSONObject;

import sys.com.shuoyishu.Utils.AntDataTag;
import sys.com.shuoyishu.bean.AddCollectionBackModel;
import sys.com.shuoyishu.net.ResponseListener;
import com.squareup.okhttp.Request;

class CollectionCallback implements ResponseListener {
    final CarFragment cartFragment;

    CollectionCallback(CarFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {

		// A response with any other tag is ignored, and the list is not redrawn.
		if ("this is collection tag ant".equals(tag)) {
			AddCollectionBackModel backModel = AntDataTag.gson.fromJson(response.toString(),AddCollectionBackModel.class);
			if (backModel.getStatus().getSucceed() == 1) {
				
				// isRefreshing, set by CollectionButtonClickListener, makes the success toast
				// appear once per button press.
				if (cartFragment.isRefreshing){
					Toast.makeText(cartFragment.getActivity(),"恭喜您，收藏成功",Toast.LENGTH_SHORT).show();
					cartFragment.isRefreshing = false;
				}
				
				// Looping backwards keeps each remaining index valid while rows are removed. With
				// states [true,false,true], index 2 goes first and then index 0. All three lists
				// lose the same index, so they stay aligned.
				for (int i =  cartFragment.checkedStates.size() -1; i >= 0 ; i--) {
					if (cartFragment.checkedStates.get(i)) {
						cartFragment.cartData.getData().getGoods_list().remove(i);
						cartFragment.checkedStates.remove(i);
						cartFragment.savedCheckedStates.remove(i);
					}
				}
			}else {
				Toast.makeText(cartFragment.getActivity(), backModel.getStatus().getError_desc(), Toast.LENGTH_SHORT).show();
			}
			cartFragment.carItemAdapter.refreshView();
		}

    }

    @Override
    public void onFailure(Request httpError,String tag) {
    }
}
