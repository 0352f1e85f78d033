/*
 * Reacts to a city pick by storing the name selected in citySpinner in pendingText2. It then
 * refills countySpinner with the names of that city's districts, taken from the cityList that
 * AddressSelectedListener loaded for the current province.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;


class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final RentDetailsActivity activity;

    ProvinceSpinnerListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pendingText2 = this.activity.citySpinner.getSelectedItem().toString();
        // Position indexes cityList, which must be the list currently shown in citySpinner, or the
        // districts shown will belong to another city.
        this.activity.districtList = this.activity.cityList.get(position).getDistrict();
        ArrayList districtArray = new ArrayList();

        for(int districtAdapter = 0; districtAdapter < this.activity.districtList.size(); ++districtAdapter) {
            districtArray.add(this.activity.districtList.get(districtAdapter).getName());
        }

        ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, districtArray);
        this.activity.countySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
