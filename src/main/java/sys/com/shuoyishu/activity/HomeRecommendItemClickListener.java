/*
 * Opens product details for a tapped recommended cell. It sends the entry's designerid as goods_id
 * and the activity's sourceTag as the tag.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class HomeRecommendItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragmentRecommendActivity activity;

    HomeRecommendItemClickListener(HomeFragmentRecommendActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, ProductionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // designers is indexed by the grid position, so its order must match the adapter's rows.
        bundle.putString("goods_id", activity.designers.get(position).designerid);
        bundle.putString(ActivityConstants.KEY_TAG, activity.sourceTag);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
