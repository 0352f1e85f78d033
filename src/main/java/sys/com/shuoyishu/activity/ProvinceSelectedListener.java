/*
 * Refills the city and district spinners of ProductionDetailsActivity when a province is picked.
 * It takes the province's cities from AddressSave.cityMap by position and lists their names in the
 * city spinner. It then shows the districts of the first city, so both lower spinners are reset
 * for the new province. The chosen province name is stored on the activity first.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import sys.com.shuoyishu.bean.AddressD;
import sys.com.shuoyishu.bean.AddressSave;

class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final  ProductionDetailsActivity activity;


    ProvinceSelectedListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedProvince = activity.provinceSpinner.getSelectedItem().toString();
        // cityMap and districtMap are both keyed by the province position i, so they must follow
        // the province spinner's order.
        activity.cities = AddressSave.cityMap.get(i);
        // This districts value is replaced below by the first city's districts before anything
        // here reads it.
        activity.districts = AddressSave.districtMap.get(i);
        ArrayList arraylist = new ArrayList();
        for(int j = 0; j < activity.cities.size(); j++)
        {
            AddressD.DataEntity.ProvinceEntity.CityEntity cityentity1 = activity.cities.get(j);
            arraylist.add(cityentity1.getName());
        }

        ArrayAdapter arrayadapter1 = new ArrayAdapter(activity, 17367043, arraylist);
        activity.citySpinner.setAdapter(arrayadapter1);
        arrayadapter1.notifyDataSetChanged();
        // The new city adapter starts at position 0, so the districts shown belong to city 0;
        // get(0) throws if the province has no cities.
        AddressD.DataEntity.ProvinceEntity.CityEntity cityentity = activity.cities.get(0);
        activity.districts = cityentity.getDistrict();
        ArrayList arraylist1 = new ArrayList();
        for(int k = 0; k < activity.districts.size(); k++)
        {
            AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity districtentity = activity.districts.get(k);
            arraylist1.add(districtentity.getName());
        }

        ArrayAdapter arrayadapter = new ArrayAdapter(activity, 17367043, arraylist1);
        activity.districtSpinner.setAdapter(arrayadapter);
        arrayadapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
