/*
 * Records the district chosen in ProductionDetailsActivity's district spinner. It stores the
 * selected item's text on the activity and ignores the position, so no list lookup can go out of
 * range.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;

class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    DistrictSelectedListener(ProductionDetailsActivity productiondetailsactivity) { activity = productiondetailsactivity; }

    final  ProductionDetailsActivity activity;

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedDistrict = activity.districtSpinner.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
