/*
 * Drives the chained region spinners on the add-address screen when a province is picked. It
 * stores the province name and code, then loads that province's cities from AddressSave.cityMap by
 * spinner position and fills the city spinner. It also fills the district spinner from the first
 * city's districts, so the city and district spinners show a matching pair straight away.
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

class IncreaseProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final PersonIncreaseActivity activity;

    IncreaseProvinceSelectListener(PersonIncreaseActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.provinceName = this.activity.provinceSpinner.getSelectedItem().toString();
        // An unmapped province name stores null here and in AddressId.provinceId.
        this.activity.provinceCode = AddressSave.provinceMapNameId.get(this.activity.provinceName);
        AddressId.provinceId = this.activity.provinceCode;
        Log.i(this.activity.logTag, "----->provinceId" + this.activity.provinceCode);
        // cityMap and districtMap are read by position, so their order must follow the province
        // spinner's items. Example: the third province reads entry 2.
        this.activity.cities = AddressSave.cityMap.get(position);
        this.activity.districts = AddressSave.districtMap.get(position);
        List<String> cityNames = new ArrayList<>();
        for (int i = 0; i < this.activity.cities.size(); i++) {
            cityNames.add(this.activity.cities.get(i).getName());
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, cityNames);
        this.activity.citySpinner.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        // Index 0 matches the item a new city adapter shows first. A province with no cities
        // throws IndexOutOfBoundsException here.
        this.activity.districts = this.activity.cities.get(0).getDistrict();
        List<String> districtNames = new ArrayList<>();
        for (int i2 = 0; i2 < this.activity.districts.size(); i2++) {
            districtNames.add(this.activity.districts.get(i2).getName());
        }
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, districtNames);
        this.activity.districtSpinner.setAdapter(districtAdapter);
        districtAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
