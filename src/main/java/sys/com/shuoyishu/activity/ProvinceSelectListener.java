/*
 * Drives the chained region spinners on the edit-address screen when a province is picked. It
 * stores the province name and its code on the activity and in AddressId, then loads that
 * province's cities from AddressSave.cityMap by spinner position and fills the city spinner. The
 * county spinner is filled from the first city's districts, so both lower spinners start as a
 * matching pair.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.bean.AddressId;
import sys.com.shuoyishu.bean.AddressSave;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final PersonAddressCompileActivity activity;

    ProvinceSelectListener(PersonAddressCompileActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedProvince = this.activity.provinceSpinner.getSelectedItem().toString();
        // An unknown name gives null, and the submit then sends its fixed fallback province code.
        this.activity.selectedCode = AddressSave.provinceMapNameId.get(this.activity.selectedProvince);
        AddressId.provinceId = this.activity.selectedCode;
        // Both maps are read by position, so their order must follow the province spinner's items.
        this.activity.cities = AddressSave.cityMap.get(position);
        this.activity.districts = AddressSave.districtMap.get(position);
        List<String> cityNames = new ArrayList<>();
        for (int i = 0; i < this.activity.cities.size(); i++) {
            cityNames.add(this.activity.cities.get(i).getName());
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, cityNames);
        this.activity.citySpinner.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        // Index 0 is the city a new city adapter shows first. A province with no cities throws
        // IndexOutOfBoundsException here.
        this.activity.districts = this.activity.cities.get(0).getDistrict();
        List<String> districtNames = new ArrayList<>();
        for (int i2 = 0; i2 < this.activity.districts.size(); i2++) {
            districtNames.add(this.activity.districts.get(i2).getName());
        }
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, districtNames);
        this.activity.countySpinner.setAdapter(districtAdapter);
        districtAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
