/*
 * When a city is picked on the edit screen, records its name and looked-up code on the activity
 * and in the shared AddressId. It then refills the county spinner from that city's districts;
 * AddressSubmitListener sends the stored code as the city.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.bean.AddressId;
import sys.com.shuoyishu.bean.AddressSave;

class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final PersonAddressCompileActivity activity;

    CitySelectListener(PersonAddressCompileActivity a1) {
        this.activity = a1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedCity = this.activity.citySpinner.getSelectedItem().toString();
        // An unknown name gives null, and the submit then falls back to its fixed city code.
        this.activity.selectedZip = AddressSave.cityMapNameId.get(this.activity.selectedCity);
        AddressId.cityId = this.activity.selectedZip;
        // position indexes activity.cities, the list ProvinceSelectListener set for the current
        // province, so this list must match the city spinner's items.
        this.activity.districts = this.activity.cities.get(position).getDistrict();
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < this.activity.districts.size(); i++) {
            stringList.add(this.activity.districts.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_list_item_1, stringList);
        this.activity.countySpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
