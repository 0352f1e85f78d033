/*
 * Edits one saved address. onCreate fills the form from the extras sent by the address list's edit
 * link and resolves the current province, city and district names to ids through the AddressSave
 * name-to-id maps. Tapping the region layout opens a dialog of three spinners; their selection
 * handlers and the confirm handler are separate listener classes given this activity, and
 * AddressSubmitListener handles the save button the same way. Those handlers can reach the
 * package-visible spinners, the city and district lists and the selected* fields. Three validators
 * check mobile, email and postcode strings.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.bean.AddressD;
import sys.com.shuoyishu.bean.AddressSave;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

public class PersonAddressCompileActivity extends ToolBarActivity implements  View.OnClickListener,ToolbarListener{
    @ViewId(viewId = R.id.PersonCompileName)
    EditText nameEdit;
    @ViewId(viewId = R.id.PersonCompileMobile)
    EditText mobileEdit;
    @ViewId(viewId = R.id.PersonDetailsCompileAddress)
    EditText detailsEdit;
    @ViewId(viewId = R.id.PersonIncreasePostcode)
    EditText postcodeEdit;
    @ViewId(viewId = R.id.PersonCompileEmail)
    EditText emailEdit;
    @ViewId(viewId = R.id.PersonCompileTime)
    EditText timeEdit;
    @ViewId(viewId = R.id.PersonCompileAddress)
    TextView addressText;
    Spinner provinceSpinner,citySpinner,countySpinner;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity> districts;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity> cities;

    @ViewId(viewId = R.id.PersonCompileLayout)
    private LinearLayout compileLayout;
    @ViewId(viewId = R.id.PersonCompileButton)
    private Button saveButton;
    @ViewId(viewId = R.id.PersonCompileRadioButton)
    RadioButton defaultRadio;
    private View dialogView;
    HttpHelper request;
    private String provinceName,cityName,districtName;
    String selectedProvince,selectedCity,selectedCounty;
    String selectedCode, selectedZip, selectedTag;
    private String logTag="PersonAddressCompileActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        nameEdit.setText(getIntent().getStringExtra("name"));
        nameEdit.setSelection(nameEdit.getText().toString().length());
        mobileEdit.setText(getIntent().getStringExtra("phone"));
        emailEdit.setText(getIntent().getStringExtra("emalis"));
        timeEdit.setText(getIntent().getStringExtra("best_time"));
        detailsEdit.setText(getIntent().getStringExtra("addessDetails"));
        postcodeEdit.setText(getIntent().getStringExtra("zipcode"));
        provinceName=getIntent().getStringExtra("provinceName");
        cityName=getIntent().getStringExtra("cityName");
        districtName=getIntent().getStringExtra("district_name");
        // The codes of the current region, sent when the region dialog is left alone.
        selectedCode=AddressSave.provinceMapNameId.get(provinceName);
        // selectedZip comes from the city map and selectedTag from the district map; a name
        // missing from its map leaves the field null.
        selectedZip=AddressSave.cityMapNameId.get(cityName);
        selectedTag=AddressSave.distritionMapNameId.get(districtName);
        // For cities in this fixed list the label drops the district. A city name ending in 县 gets
        // no 市 suffix, so for province P, 澄迈县 shows as P省澄迈县 and 三亚 as P省三亚市. Other cities show
        // P省, the city, 市 and the district.
        if (cityName.equals("琼海") ||cityName.equals("三亚") || cityName.equals("白沙") || cityName.equals("保亭") || cityName.equals("昌江") || cityName.equals("澄迈县") || cityName.equals("定安县") || cityName.equals("东方") || cityName.equals("乐东") || cityName.equals("临高县") || cityName.equals("陵水") || cityName.equals("琼中") || cityName.equals("屯昌县") || cityName.equals("万宁") || cityName.equals("文昌") || cityName.equals("五指山")){
            addressText.setText(provinceName+"省"+cityName+(cityName.endsWith("县") ? "" : "市"));
        }else{
            addressText.setText(provinceName + "省" + cityName+"市"+getIntent().getStringExtra("district_name"));
        }
        Log.i(logTag,getIntent().getStringExtra("emalis"));
        Log.i(logTag,getIntent().getStringExtra("zipcode"));
        Log.i(logTag,getIntent().getStringExtra("best_time"));
        Log.i(logTag,getIntent().getStringExtra("addessDetails"));
        request = new HttpHelper();
        setListeners();
        toolBar.setMiddleText("编辑收货人信息");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume, not just on first open.
        Toast.makeText(this,"请仔细填写相应信息", Toast.LENGTH_SHORT).show();
    }

    private void setListeners() {
        compileLayout.setOnClickListener(this);
        // Saving is handled by AddressSubmitListener, which receives this activity.
        saveButton.setOnClickListener(new AddressSubmitListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_address_compile;
    }

    @Override
    public void onClick(View view) {
        // compileLayout is the view registered with this listener. Each tap builds a new dialog
        // and new spinners, replacing the previous ones in these fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        dialogView = LayoutInflater.from(this).inflate(R.layout.activity_address, null, false);
        provinceSpinner = (Spinner) dialogView.findViewById(R.id.province_spinner);
        citySpinner = (Spinner) dialogView.findViewById(R.id.city_spinner);
        countySpinner = (Spinner) dialogView.findViewById(R.id.county_spinner);
        Log.i(logTag,"=====111==="+provinceName);
        Log.i(logTag,"=====222==="+cityName);
        Log.i(logTag,"====333===="+getIntent().getStringExtra("district_name"));
        // The spinners first show only the current province, city and district. initSpinners then
        // swaps the province spinner to the full list, while city and county keep these one-item
        // adapters unless their listeners replace them.
        provinceSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{provinceName}));
        citySpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, new String[]{cityName}));
        if (cityName.equals("琼海") ||cityName.equals("三亚") || cityName.equals("白沙") || cityName.equals("保亭") || cityName.equals("昌江") || cityName.equals("澄迈县") || cityName.equals("定安县") || cityName.equals("东方") || cityName.equals("乐东") || cityName.equals("临高县") || cityName.equals("陵水") || cityName.equals("琼中") || cityName.equals("屯昌县") || cityName.equals("万宁") || cityName.equals("文昌") || cityName.equals("五指山")){
            // For the fixed city list the county spinner holds a single empty entry, matching the
            // label built in onCreate.
            countySpinner.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,new String[]{""}));
        }else{
            countySpinner.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,new String[]{getIntent().getStringExtra("district_name")}));
        }
        builder.setView(dialogView);
        initSpinners();
        // The confirm handler receives this activity. The dialog has no negative button, so back
        // or an outside tap dismisses it without calling that handler.
        builder.setPositiveButton("确定", new AddressTextDialogListener(this));
        builder.create().show();
    }

    private void initSpinners() {
        // Android spinners report their initial selection once laid out, so the province listener
        // fires when the dialog shows even without a user choice.
        provinceSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, AddressSave.provinceNameList));
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
        citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
        countySpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
    }

    @Override
    public void onToolbarClick(View navigationView, View view, int index, String where) {
        CustomToolBar bar = this.toolBar;
        if (where.equals("left")) {
            // Index 0 on the left is the back image, which closes the form without a result.
            switch (index) {
                case 0:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Accepts 11 digits: 13, 14, 17 or 18 then any digit, or 15 then any digit but 4, followed by
     * 8 more digits. For example "13912345678" and "18112345678" pass, while "15412345678" fails.
     */
    public boolean isValidMobile(String str) {
        Pattern p;
        Matcher m;
        boolean b;
        String s = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";
        p = Pattern.compile(s);
        m = p.matcher(str);
        b = m.matches();
        return b;
    }

    public boolean isValidEmail(String str) {
        Pattern p;
        Matcher m;
        boolean b;
        String s = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        p = Pattern.compile(s);
        m = p.matcher(str);
        b = m.matches();
        return b;
    }
    /**
     * Six digits with a non-zero first digit: "100000" passes, while "012345" and "10000" fail.
     */
    public static boolean isValidPostcode(String str) {
        Pattern p1;
        Matcher m;
        boolean b;
        String s = "^[1-9][0-9]{5}$";// 简单匹配
        p1 = Pattern.compile(s);
        m = p1.matcher(str);
        b = m.matches();
        return b;
    }
    public static int resultCode=0;
}
