/*
 * Opens rent details for a tapped cell in the latest-rent grid. Unlike the mall screens, it passes
 * the item's id under the key id and sends no tag.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;


class HomeLatestRentItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragmentLatestRentActivity activity;

    HomeLatestRentItemClickListener(HomeFragmentLatestRentActivity activity){

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, RentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", activity.items.get(position).latestRentId);
        // Logs the same id that is sent, under the activity's log tag.
        Log.i(activity.tag,"id======"+activity.items.get(position).latestRentId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
