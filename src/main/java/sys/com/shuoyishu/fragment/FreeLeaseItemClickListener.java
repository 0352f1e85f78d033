/*
 * Opens ListActivity for the tapped child entry of a FreeLeaseFragment, passing that entry's id
 * under the key goods_id.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.activity.ListActivity;

class FreeLeaseItemClickListener implements AdapterView.OnItemClickListener {
	final FreeLeaseFragment fragment;

	FreeLeaseItemClickListener(FreeLeaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list position is used directly as an index into childMalls, so rows must map
		// one-to-one onto that list with no header row in front.
		String childId = fragment.childMalls.get(position).id;
		Intent mIntent = new Intent(fragment.getActivity(), ListActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("goods_id", childId);
		mIntent.putExtras(mBundle);
		fragment.startActivity(mIntent);
	}
}
