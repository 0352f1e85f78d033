/*
 * Opens SearchResultActivity for a tapped history entry and passes it the string at that position
 * in HomeFragment.photoUrls as the "data" extra.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;

import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.fragment.HomeFragment;

class HistorySearchClickListener implements ItemClickListener {

    final SearchActivity activity;


    HistorySearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, String str, boolean flag) {
        // The position indexes HomeFragment's static list, so it must be below photoUrls' size;
        // the str and flag arguments are ignored.
        String item = HomeFragment.photoUrls.get(position);
        Intent intent = new Intent(this.activity, SearchResultActivity.class);
        intent.putExtra("data", item);
        this.activity.startActivity(intent);
    }
}
