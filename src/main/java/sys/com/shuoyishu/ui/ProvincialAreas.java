/*
 * Builds a three-column cascading picker: the constructor adds province, city and district
 * ListViews that share this one item-click handler, which tells them apart by the tapped list.
 * setProvincia must run first to give the province column data; each lower column gets a new
 * adapter built from the item chosen one level up. The three adapters hold the picker's state, and
 * the final district tap reads the province and city selections from them.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import sys.com.shuoyishu.adapter.CityAdapter;
import sys.com.shuoyishu.adapter.DistrictAdapter;
import sys.com.shuoyishu.adapter.ProvinceAdapter;
import sys.com.shuoyishu.bean.Province;
import sys.com.shuoyishu.net.AreaSelectListener;

/**
 * 省市区选择: three lists side by side. A tap on a province lists its cities, a tap on a city its
 * districts, and a tap on a district reports the three to the select listener.
 */
public class ProvincialAreas extends LinearLayout implements AdapterView.OnItemClickListener {

    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private AreaSelectListener selectListener;

    public ProvincialAreas(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provinceList = addList(context);
        cityList = addList(context);
        districtList = addList(context);
    }

    private ListView addList(Context context) {
        ListView list = new ListView(context);
        list.setOnItemClickListener(this);
        // Width 0 with weight 1 splits the row into three equal columns.
        addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    public void setProvincia(List<Province> provinces) {
        provinceAdapter = new ProvinceAdapter(provinces, getContext());
        provinceList.setAdapter(provinceAdapter);
        // Emptying the lower columns drops lists left from an earlier province set.
        cityList.setAdapter(null);
        districtList.setAdapter(null);
    }

    public void setSelectListener(AreaSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == provinceList) {
            provinceAdapter.setSelectedPosition(position);
            cityAdapter = new CityAdapter(provinceAdapter.getItem(position).city, getContext());
            cityList.setAdapter(cityAdapter);
            // Cleared so the district column never shows districts of the previous province's
            // city.
            districtList.setAdapter(null);
        } else if (parent == cityList) {
            cityAdapter.setSelectedPosition(position);
            cityAdapter.notifyDataSetChanged();
            districtAdapter = new DistrictAdapter(cityAdapter.getItem(position).district, getContext());
            districtList.setAdapter(districtAdapter);
        } else {
            districtAdapter.setSelectedPosition(position);
            if (selectListener != null) {
                // Province and city come from their adapters' selected positions, so this relies
                // on the earlier taps having set them.
                selectListener.onAreaSelected(provinceAdapter.getItem(provinceAdapter.getSelectedPosition()),
                        cityAdapter.getItem(cityAdapter.getSelectedPosition()), districtAdapter.getItem(position));
            }
        }
    }
}
