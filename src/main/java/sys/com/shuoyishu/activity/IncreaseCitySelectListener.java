/*
 * Reacts to a city pick on the add-address screen. It stores the name in cityName, and the code
 * from AddressSave.cityMapNameId in cityCode and the shared AddressId.cityId, then logs that code.
 * Last, it replaces the district spinner's items with that city's district names.
 */
package sys.com.shuoyishu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.bean.AddressId;
import sys.com.shuoyishu.bean.AddressSave;

class IncreaseCitySelectListener implements AdapterView.OnItemSelectedListener {
    final PersonIncreaseActivity activity;

    IncreaseCitySelectListener(PersonIncreaseActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.cityName = this.activity.citySpinner.getSelectedItem().toString();
        // An unmapped city name stores null in both places.
        this.activity.cityCode = AddressSave.cityMapNameId.get(this.activity.cityName);
        AddressId.cityId = this.activity.cityCode;
        Log.i(this.activity.logTag, "------->cityId" + this.activity.cityCode);
        // position must match activity.cities, the list IncreaseProvinceSelectListener put behind
        // the city spinner. A list out of step gives the wrong districts or an index error.
        this.activity.districts = this.activity.cities.get(position).getDistrict();
        List<String> districtNames = new ArrayList<>();
        for (int i = 0; i < this.activity.districts.size(); i++) {
            districtNames.add(this.activity.districts.get(i).getName());
        }
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, districtNames);
        this.activity.districtSpinner.setAdapter(districtAdapter);
        districtAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
