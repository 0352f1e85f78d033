/*
 * Long-press handler for ProductionDetailsFristViewPagerActivity that does nothing and returns
 * false, so the long press is reported as not consumed.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class ImageLongClickListener implements android.view.View.OnLongClickListener {
    final  ProductionDetailsFristViewPagerActivity activity;

   ImageLongClickListener(ProductionDetailsFristViewPagerActivity productiondetailsfristviewpageractivity) { activity = productiondetailsfristviewpageractivity; }

    @Override
    public boolean onLongClick(View view)
    {
        return false;
    }
}
