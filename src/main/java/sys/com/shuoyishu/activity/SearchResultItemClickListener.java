/*
 * Opens the detail screen for a tapped search result. The screen is chosen by the result's
 * searchgoods_type, and its searchgoods_id is passed under the "goods_id" key.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Bundle bundle;
        // Type "1" opens ProductionDetailsActivity.
        if(this.activity.results.get(position).searchgoods_type.equals("1")) {
            intent = new Intent(this.activity, ProductionDetailsActivity.class);
            bundle = new Bundle();
            bundle.putString("goods_id", this.activity.results.get(position).searchgoods_id);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }

        // Type "0" opens LeaseDetailsActivity. The two separate checks can never both match, and
        // any other type opens nothing.
        if(this.activity.results.get(position).searchgoods_type.equals("0")) {
            intent = new Intent(this.activity, LeaseDetailsActivity.class);
            bundle = new Bundle();
            bundle.putString("goods_id", this.activity.results.get(position).searchgoods_id);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }

    }
}
