/*
 * Reacts to a province pick by reloading the city and district spinners of RentDetailsActivity. It
 * stores the province name in pendingText and looks up that province's cities by the selected
 * position, then fills the city spinner with their names. It then fills the district spinner from
 * the first city's districts, so both lower spinners start on matching entries.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import sys.com.shuoyishu.bean.AddressSave;

class AddressSelectedListener implements AdapterView.OnItemSelectedListener {
    final RentDetailsActivity activity;

    AddressSelectedListener(RentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int i;
        this.activity.pendingText = this.activity.provinceSpinner.getSelectedItem().toString();
        // The spinner position is used as the key into AddressSave's maps, so their keys must
        // follow the province spinner's item order.
        this.activity.cityList = AddressSave.cityMap.get(position);
        this.activity.districtList = AddressSave.districtMap.get(position);
        ArrayList cityArray = new ArrayList();

        for(i = 0; i < this.activity.cityList.size(); ++i) {
            cityArray.add(this.activity.cityList.get(i).getName());
        }

        ArrayAdapter cityAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, cityArray);
        this.activity.citySpinner.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        // cityList.get(0) requires the province to have at least one city; an empty list throws
        // IndexOutOfBoundsException here.
        this.activity.districtList = this.activity.cityList.get(0).getDistrict();
        ArrayList districtArray = new ArrayList();

        for(i = 0; i < this.activity.districtList.size(); ++i) {
            districtArray.add(this.activity.districtList.get(i).getName());
        }

        ArrayAdapter countyArray = new ArrayAdapter(this.activity, android.R.layout.simple_list_item_1, districtArray);
        this.activity.countySpinner.setAdapter(countyArray);
        countyArray.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
