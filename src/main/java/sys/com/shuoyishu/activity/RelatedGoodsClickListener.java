/*
 * Opens a RentDetailsActivity for a tapped related item, passing the goods_id of the
 * RentRelatedData at that position in rentList under the "id" key.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import sys.com.shuoyishu.bean.RentRelatedData;
import sys.com.shuoyishu.net.ItemClickListener;

class RelatedGoodsClickListener implements ItemClickListener {

    final RentDetailsActivity activity;
    /**
     * Raw list from the constructor; every element must be a RentRelatedData, or the cast in
     * onItemClick throws ClassCastException.
     */
    final List rentList;


    RelatedGoodsClickListener(RentDetailsActivity activity, List rentList) {
        this.activity = activity;
        this.rentList = rentList;
    }

    @Override
    public void onItemClick(View view, int position, String its, boolean item) {
        Intent intent = new Intent(this.activity, RentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", ((RentRelatedData)this.rentList.get(position)).goods_id);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
