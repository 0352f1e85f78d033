/*
 * Opens a new ProductionDetailsActivity for a frame item clicked in a list, passing that item's
 * goods id under "goods_id" in the extras.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import sys.com.shuoyishu.bean.ProDetailsFrames;
import sys.com.shuoyishu.net.ItemClickListener;

class ProductFrameClickListener
        implements ItemClickListener {

    final  ProductionDetailsActivity activity;
    /**
     * Raw list whose elements must be ProDetailsFrames, or the cast in onItemClick throws
     * ClassCastException.
     */
    final List list;


    ProductFrameClickListener(ProductionDetailsActivity productiondetailsactivity, List list1) {
        activity = productiondetailsactivity;
        list = list1;
    }

    @Override
    public void onItemClick(View view, int i, String s, boolean flag)
    {
        Intent intent = new Intent(activity, ProductionDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The click position indexes this list directly, so the list must be in the order the
        // items were shown.
        ProDetailsFrames prodetailsframes = (ProDetailsFrames)list.get(i);
        bundle.putString("goods_id", prodetailsframes.goods_id);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
