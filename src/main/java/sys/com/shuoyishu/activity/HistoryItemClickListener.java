/*
 * Opens the detail screen for a tapped browsing-history entry, chosen by its GoodsType string.
 * Type "2" opens ProductionDetailsActivity with DbGoods_id under "goods_id". Type "1" opens
 * RentDetailsActivity with it under "id". Any other type does nothing.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // equals is called on GoodsType itself, so each entry needs a non-null GoodsType.
        if (activity.historyList.get(position).GoodsType.equals("2")) {
            Intent intent = new Intent(activity,
                    ProductionDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("goods_id",
                    activity.historyList.get(position).DbGoods_id);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        if (activity.historyList.get(position).GoodsType.equals("1")) {
            Intent intent = new Intent(activity,
                    RentDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id",
                    activity.historyList.get(position).DbGoods_id);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
