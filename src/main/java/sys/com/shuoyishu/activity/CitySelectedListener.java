/*
 * Rebuilds the district spinner of ProductionDetailsActivity whenever a city is picked. It reads
 * the city list the activity holds and stores the chosen city name and that city's districts back
 * on the activity. It then fills the district spinner with the district names, which keeps the
 * city and district spinners in step.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import sys.com.shuoyishu.bean.AddressD;

class CitySelectedListener implements AdapterView.OnItemSelectedListener {

    final  ProductionDetailsActivity activity;


    CitySelectedListener(ProductionDetailsActivity productiondetailsactivity) {
        activity = productiondetailsactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedCity = activity.citySpinner.getSelectedItem().toString();
        // Position i indexes the activity's cities list directly, so the city spinner's items must
        // be in the same order as that list, as ProvinceSelectedListener builds them.
        AddressD.DataEntity.ProvinceEntity.CityEntity cityentity = activity.cities.get(i);
        activity.districts = cityentity.getDistrict();
        ArrayList arraylist = new ArrayList();
        for(int j = 0; j < activity.districts.size(); j++)
        {
            AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity districtentity = activity.districts.get(j);
            arraylist.add(districtentity.getName());
        }

        // A new adapter replaces the old one, so the district spinner lists only the chosen city's
        // districts.
        ArrayAdapter arrayadapter = new ArrayAdapter(activity, 17367043, arraylist);
        activity.districtSpinner.setAdapter(arrayadapter);
        arrayadapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
