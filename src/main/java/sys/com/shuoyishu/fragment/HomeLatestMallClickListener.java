/*
 * Item-click handler for the latest mall goods. It opens ProductionDetailsActivity with the tapped
 * item's HomeLateid as goods_id and the fragment's listType as tag.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.activity.ProductionDetailsActivity;

class HomeLatestMallClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    HomeLatestMallClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent i = new Intent(owner.getActivity(), ProductionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The click position indexes owner.latestMalls directly, so that list must match the
        // adapter's order.
        bundle.putString("goods_id", owner.latestMalls.get(position).HomeLateid);
        bundle.putString("tag", owner.listType);
        i.putExtras(bundle);
        owner.startActivity(i);
    }
}
