/*
 * Click handler bound to one ProductionDetailsFristViewPagerActivity, which is passed in at
 * construction and kept in a final field, so whatever view it is attached to dismisses that
 * activity.
 */
package sys.com.shuoyishu.activity;

import android.view.View;

class ViewPagerBackClickListener implements android.view.View.OnClickListener {

    final  ProductionDetailsFristViewPagerActivity activity;

    ViewPagerBackClickListener(ProductionDetailsFristViewPagerActivity productiondetailsfristviewpageractivity) {
        activity = productiondetailsfristviewpageractivity;
    }

    @Override
    public void onClick(View view)
    {
        // Closes this screen and returns to whatever started it.
        activity.finish();
    }
}
