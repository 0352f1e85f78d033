/*
 * Swaps the large product image of ProductionDetailsActivity when a thumbnail tagged "Pro" is
 * clicked; clicks with any other tag are ignored.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.net.ItemClickListener;

class ProductImageClickListener implements ItemClickListener {

    final  ProductionDetailsActivity activity;


    ProductImageClickListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onItemClick(View view, int i, String s, boolean flag)
    {
        if(s.equals("Pro"))
        {
            // Position 0 is the main imageUrl, and the other positions map onto pictureUrls
            // shifted by one: position 3 shows pictureUrls.get(2).
            if(i == 0)
                ImagLoaderHelper.displayImage(activity.imageUrl, activity.productImage);
            else
                ImagLoaderHelper.displayImage(activity.pictureUrls.get(i - 1), activity.productImage);
        }
    }
}
