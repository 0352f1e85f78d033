/*
 * Collects a new shipping address and posts it to the server as the default address. Tapping the
 * region row opens a dialog with province, city and district spinners filled from AddressSave; the
 * spinner listeners and the dialog's confirm listener are each given this activity, whose region
 * name and code fields the save step reads. Pressing save requires six fields to be filled and the
 * email, postcode and mobile to match their patterns before it posts session and address maps and
 * sets the static savedFlag to 1. IncreaseCallback is installed as the HTTP listener right after
 * the post starts.
 */
package sys.com.shuoyishu.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AddressD;
import sys.com.shuoyishu.bean.AddressSave;
import sys.com.shuoyishu.bean.Province;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

public class PersonIncreaseActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener{
    
    @ViewId(viewId = R.id.PersonIncreaseName)
    private EditText consigneeEdit;
    @ViewId(viewId = R.id.PersonIncreaseMobile)
    private EditText mobileEdit;
    @ViewId(viewId = R.id.PersonIncreaseLayout)
    private LinearLayout regionLayout;
    @ViewId(viewId = R.id.PersonIncreaseDetailsAddress)
    private EditText detailAddressEdit;
    @ViewId(viewId = R.id.PersonIncreaseEmail)
    private EditText emailEdit;
    @ViewId(viewId = R.id.PersonIncreasePostcode)
    private EditText postcodeEdit;
    @ViewId(viewId = R.id.PersonIncreaseTime)
    private EditText bestTimeEdit;
    @ViewId(viewId = R.id.PersonIncreaseButton)
    private Button saveButton;
    @ViewId(viewId = R.id.PersonIncreaseAddress)
    TextView regionText;

    /** 此界面添加省市区的文件**/
    private AddressD addressData;
    /**
     * Provinces come from AddressSave.provinceList in onCreate, while the spinner shows
     * AddressSave.provinceNameList.
     */
    private List<Province> provinces;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;
    private View regionView;

    /**
     * Region lists plus the names and codes of the chosen region; only the codes are read on save,
     * and an empty code sends a fixed default.
     */
    List<AddressD.DataEntity.ProvinceEntity.CityEntity.DistrictEntity> districts;
    List<AddressD.DataEntity.ProvinceEntity.CityEntity> cities;
    String provinceName,cityName,districtName;

    String provinceCode,cityCode,districtCode;
    private HttpHelper httpRequester;

    public PersonIncreaseActivity() {
        super();
    }
    /**
     * Static, so once a save post starts it stays 1 for the process; nothing here resets it.
     */
    public static int savedFlag=0;
    String logTag="PersonIncreaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        httpRequester=new HttpHelper();
        bindClicks();
        provinces= AddressSave.provinceList;

        toolBar.setMiddleText("新建收货地址");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_increase;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown every time the screen resumes, not only on first open.
        Toast.makeText(this, "请仔细填写相应信息", Toast.LENGTH_SHORT).show();
    }


    private void bindClicks() {
        saveButton.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.PersonIncreaseLayout:
                // A new dialog, view and spinners are built on every tap, so earlier spinner
                // choices are not kept.
                AlertDialog.Builder builder = new AlertDialog.Builder(PersonIncreaseActivity.this);

                regionView = LayoutInflater.from(PersonIncreaseActivity.this).inflate(R.layout.activity_address,null,false);

                provinceSpinner= (Spinner) regionView.findViewById(R.id.province_spinner);
                citySpinner= (Spinner) regionView.findViewById(R.id.city_spinner);
                districtSpinner= (Spinner) regionView.findViewById(R.id.county_spinner);

                builder.setView(regionView);

                // The spinners must be looked up first, as this sets their adapters and listeners.
                setupRegionSpinners();

                builder.setPositiveButton("确定", new IncreaseAddressTextListener(this));

                AlertDialog dialog = builder.create();
                dialog.show();
                
                break;
            case R.id.PersonIncreaseButton:
                //点击按钮
                if (!TextUtils.isEmpty(consigneeEdit.getText().toString())
                        && !TextUtils.isEmpty(mobileEdit.getText().toString())
                        && !TextUtils.isEmpty(regionText.getText().toString())
                        && !TextUtils.isEmpty(emailEdit.getText().toString())
                        && !TextUtils.isEmpty(postcodeEdit.getText().toString())
                        && !TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    Map<String, String> session = new HashMap<String, String>();
                    session.put("sid", UserSession.session.sid);
                    session.put("uid", UserSession.session.uid);
                    params.put("session", session);
                    Map<String, Object> address = new HashMap<String, Object>();
                    // Every new address is sent with id "0" and default_address "1".
                    address.put("id", "0");
                    address.put("consignee", consigneeEdit.getText().toString());
                    // A bad email only toasts here and leaves "email" out; the check before
                    // posting stops the request.
                    if (isEmail(emailEdit.getText().toString())) {
                        address.put("email", emailEdit.getText().toString());
                    } else {
                        Toast.makeText(this, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
                    }
                    address.put("country", "1");
                    // An empty code means no region was picked, so a fixed code is sent instead.
                    if (TextUtils.isEmpty(provinceCode)) {
                        address.put("province", "2");
                    } else {
                        address.put("province", provinceCode);
                    }
                    if (TextUtils.isEmpty(cityCode)) {
                        address.put("city", "52");
                    } else {
                        address.put("city", cityCode);
                    }
                    if (TextUtils.isEmpty(districtCode)) {
                        address.put("district", "500");
                    } else {
                        address.put("district", districtCode);
                    }
                    address.put("best_time", bestTimeEdit.getText().toString());
                    address.put("address", detailAddressEdit.getText().toString());
                    address.put("default_address", "1");
                    if(isPostcode(postcodeEdit.getText().toString())) {
                        address.put("zipcode", postcodeEdit.getText().toString());
                    }else {
                        Toast.makeText(this, "请输入正确的邮编", Toast.LENGTH_SHORT).show();
                    }
                    if (isMobile(mobileEdit.getText().toString())) {
                        address.put("mobile", mobileEdit.getText().toString());
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                    params.put("address", address);
                    // The patterns are checked again here to decide on posting, so one bad field
                    // shows its toast and sends no request.
                    if(isEmail(emailEdit.getText().toString()) && isPostcode(postcodeEdit.getText().toString())
                            && isMobile(mobileEdit.getText().toString())) {
                        httpRequester.postJson(this,UrlUtils.ADD_ADDRESS,"y",params);
                        httpRequester.setListener(new IncreaseCallback(this));
                        savedFlag=1;
                    }
                }else{
                    Toast.makeText(this, "请完善信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    
    /**
     * Only the province spinner gets an adapter here, from the province names.
     */
    private void setupRegionSpinners() {

        provinceSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,AddressSave.provinceNameList));
        provinceSpinner.setOnItemSelectedListener(new IncreaseProvinceSelectListener(this));
        citySpinner.setOnItemSelectedListener(new IncreaseCitySelectListener(this));
        districtSpinner.setOnItemSelectedListener(new IncreaseDistrictSelectListener(this));

    }

    @Override
    public void onToolbarClick(View touchView, View hostView, int barType, String groupName) {
        CustomToolBar toolbar=this.toolBar;
        if(groupName.equals("left")){
            switch (barType){
                case 0:
                    finish();
                    break;
            }
        }

    }


    //验证手机号码格式
    public boolean isMobile(String mobiles) {
        // Eleven digits starting with 13x, 14x, 15x except 154, 17x or 18x. "13812345678"
        // passes; "15412345678" fails.
        Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    //验证邮箱格式
    public boolean isEmail(String email) {
        String str="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    //判断邮编号是否正确
    public static boolean isPostcode(String postcode){
        // Six digits with a non-zero first digit: "100080" passes, "012345" fails.
        Pattern p = Pattern.compile("^[1-9][0-9]{5}$");
        java.util.regex.Matcher m = p.matcher(postcode);
        return m.matches();
    }
}
