/*
 * Opens product details for a tapped cell in the latest-mall grid. It passes the item's id as
 * goods_id and the screen's typeKey as the tag.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class HomeLatestMallItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragmentLatestMallActivity activity;

    HomeLatestMallItemClickListener(HomeFragmentLatestMallActivity activity){

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, ProductionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The grid position indexes activity.items directly, so that list must stay in the same
        // order as the adapter's rows.
        bundle.putString("goods_id", activity.items.get(position).HomeLateid);
        bundle.putString(ActivityConstants.KEY_TAG, activity.typeKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
