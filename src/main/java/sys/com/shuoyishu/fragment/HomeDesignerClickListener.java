/*
 * Item-click handler for the home designer-goods list. It opens ProductionDetailsActivity with the
 * tapped item's designerid as goods_id and the fragment's listType as tag.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.activity.ProductionDetailsActivity;

class HomeDesignerClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    HomeDesignerClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent i = new Intent(owner.getActivity(), ProductionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The click position indexes owner.designers directly, so that list must stay in the same
        // order the adapter displays.
        bundle.putString("goods_id", owner.designers.get(position).designerid);
        bundle.putString("tag", owner.listType);
        i.putExtras(bundle);
        owner.startActivity(i);
    }
}
