/*
 * Fills a new sizeBean when an item of the size spinner in ProductionDetailsActivity is chosen. It
 * chains three lookups: the position gives a label, the label gives an id, and the id gives a
 * price. Each result is kept on the activity as well.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.bean.SizeBean;

class SpecSelectedListener implements AdapterView.OnItemSelectedListener {

    final  ProductionDetailsActivity activity;


    SpecSelectedListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        activity.sizeBean = new SizeBean();
        activity.priceLabel = activity.sizeLabels.get(i);
        // sizeIds and idPrices are looked up by key; a missing key yields null, and the checks
        // below then skip that field instead of storing it.
        activity.sizeLabel = activity.sizeIds.get(activity.priceLabel);
        activity.normLabel = activity.idPrices.get(activity.sizeLabel);
        if(activity.priceLabel != null)
        {
            activity.sizeBean.size = activity.priceLabel;
        }
        if(activity.sizeLabel != null)
        {
            activity.sizeBean.sizeId = activity.sizeLabel;
        }
        if(activity.normLabel != null)
        {
            activity.sizeBean.price = activity.normLabel;
        }
        // Logs the id and label that were actually stored, under the activity's log tag.
        Log.i(activity.logTag, (new StringBuilder()).append("======>>>>>>>>========").append(activity.sizeBean.sizeId).append("========>>>>>=====").append(activity.sizeBean.size).toString());
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
