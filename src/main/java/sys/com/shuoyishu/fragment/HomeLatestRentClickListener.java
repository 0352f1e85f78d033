/*
 * Item-click handler for the latest rental goods. It opens LeaseDetailsActivity with the tapped
 * item's latestRentId as goods_id and sends no tag extra.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.activity.LeaseDetailsActivity;

class HomeLatestRentClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    HomeLatestRentClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent i = new Intent(owner.getActivity(), LeaseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The click position indexes owner.latestRents directly, so that list must match the
        // adapter's order.
        bundle.putString("goods_id", owner.latestRents.get(position).latestRentId);
        i.putExtras(bundle);
        owner.startActivity(i);
    }
}
