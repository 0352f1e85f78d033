/*
 * Builds a fresh SizeBean for ProductionDetailsActivity from whichever of the two size options is
 * picked in its spinner. The id and price come from the activity's first or second size fields,
 * and the label comes from sizeTexts at the same position.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

import sys.com.shuoyishu.bean.SizeBean;

class SizeSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    final  ProductionDetailsActivity activity;


    SizeSpinnerListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Only positions 0 and 1 are handled; any other position falls to default and leaves the
        // previous specBean in place.
        switch(i)
        {
            default:
                break;

            case 0:
                activity.specBean = new SizeBean();
                activity.specBean.sizeId = activity.firstSizeId;
                activity.specBean.price = activity.firstSizePrice;
                // A null label leaves size at whatever a new SizeBean holds by default.
                if(activity.sizeTexts.get(i) != null)
                {
                    activity.specBean.size = activity.sizeTexts.get(i);
                }
                break;

            case 1:
                activity.specBean = new SizeBean();
                activity.specBean.sizeId = activity.secondSizeId;
                activity.specBean.price = activity.secondSizePrice;
                if(activity.sizeTexts.get(i) != null)
                {
                    activity.specBean.size = activity.sizeTexts.get(i);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
