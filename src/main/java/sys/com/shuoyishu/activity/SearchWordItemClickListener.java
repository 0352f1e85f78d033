/*
 * Starts SearchResultActivity for a tapped history row and sends that entry's searchWords as the
 * "data" extra, the same key that HistorySearchClickListener uses.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class SearchWordItemClickListener implements AdapterView.OnItemClickListener {


    final SearchActivity activity;


    SearchWordItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        Intent intent = new Intent(this.activity, SearchResultActivity.class);
        // postion indexes historyList directly, so the list view must show that list in the same
        // order.
        intent.putExtra("data", this.activity.historyList.get(postion).searchWords);
        this.activity.startActivity(intent);
    }
}
