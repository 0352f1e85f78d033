/*
 * Form screen that creates a new shipping address or edits an existing one, then posts it to the
 * server. onCreate fills the two spinners before loadExtras runs, because fillForm matches the
 * saved best_time text against those option lists. The "new" extra picks the mode: add mode hides
 * the default checkbox, while edit mode fills the form from the passed Address and takes its
 * province, city and district ids. Tapping the area field opens a bottom popup with a
 * ProvincialAreas picker; its callback stores the three ids and shows the joined names. Save
 * checks all six fields and posts session parameters with a nested address map. onSuccess matches
 * the request tag and hands the server's Address back to the caller with result code 2 for add or
 * 3 for update.
 */
package sys.com.shuoyishu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.PopupWUtils;
import sys.com.shuoyishu.Utils.RegularUtil;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Address;
import sys.com.shuoyishu.bean.City;
import sys.com.shuoyishu.bean.District;
import sys.com.shuoyishu.bean.Province;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AreaSelectListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import sys.com.shuoyishu.ui.ProvincialAreas;

public class NewConsigneeActivity extends ToolBarActivity implements View.OnClickListener,AreaSelectListener,ToolbarListener,ResponseListener{

    @ViewId(viewId =R.id.consignee)
    private EditText consigneeInput;
    @ViewId(viewId = R.id.contact)
    private EditText contactInput;
    @ViewId(viewId = R.id.area)
    private TextView areaView;
    @ViewId(viewId = R.id.address)
    private EditText addressInput;
    @ViewId(viewId = R.id.email)
    private EditText emailInput;
    @ViewId(viewId = R.id.zip_code)
    private EditText zipCodeInput;
    @ViewId(viewId = R.id.spinner1)
    private Spinner workDaySpinner;
    @ViewId(viewId = R.id.spinner2)
    private Spinner periodSpinner;
    @ViewId(viewId = R.id.set_default_address)
    private CheckBox defaultCheckBox;
    @ViewId(viewId = R.id.save)
    private TextView saveView;
    @ViewId(viewId = R.id.v1)
    private View popupCloseView;

    /**
     * onSuccess compares tags against these constants, so they must stay equal to the literals
     * onClick passes to submitAddress.
     */
    private final static String ADD_ADDRESS_TAG="add_address";
    private final static String UPDATE_ADDRESS_TAG="update_address";
    /**
     * Read from the "new" extra; it decides the request URL, whether the default checkbox shows
     * and whether ids are sent.
     */
    private boolean isNewAddress;
    private Address address;
    private HttpHelper httpClient;
    private List<String> dayOptions;
    private List<String> periodOptions;
    private ArrayAdapter<String> dayAdapter;
    private ArrayAdapter<String> periodAdapter;
    private CustomDialog loadingDialog;
    /**
     * Written by validateInput from the trimmed field texts; submitAddress reads the widgets again
     * rather than these copies.
     */
    private String tempText1,tempText2,tempText3,tempText4,tempText5,tempText6;
    /**
     * In edit mode these start as the passed address's ids, and onAreaSelected overwrites them. In
     * add mode they are set only by the picker, which is also the only thing that fills the area
     * text that validateInput requires.
     */
    private String provinceId,cityId,districtId;
    private String defaultFlag;
    /**
     * The popup and its content view are built on the first tap of the area field and reused on
     * every later tap.
     */
    private PopupWindow popupWindow;
    private View popupContentView;
    /**
     * Used only after the area tap has inflated the popup layout and run injectViews with that
     * layout as the root.
     */
    @ViewId(viewId = R.id.provincialAreas)
    private ProvincialAreas provinceAreasView;
    private InputMethodManager inputMethodManager;
    private String TAG = "NewConsigneeActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this,null);
        toolBar.addLeftImage(R.mipmap.art_ic_left);
        toolBar.setLeftTextAt("新增收货地址",1);
        toolBar.setToolbarListener(this);
        dayOptions=new ArrayList<String>();
        periodOptions=new ArrayList<String>();
        // Must come before loadExtras, since fillForm looks up the best_time parts by index in
        // dayOptions and periodOptions.
        initSpinners();
        loadExtras();
        bindClickListeners();
        // The listener is this activity, so every posted request reports back through onSuccess or
        // onFailure with its tag.
        if(httpClient==null){
            httpClient=new HttpHelper();
            httpClient.setListener(this);
        }
        if(loadingDialog==null){
            loadingDialog=new CustomDialog(this);
        }
    }

    private void initSpinners(){
        dayOptions.add("工作日");
        dayOptions.add("周末");
        periodOptions.add("上午");
        periodOptions.add("下午");
        periodOptions.add("全天");
        dayAdapter=new ArrayAdapter<String>(this,R.layout.spinner_item,dayOptions);
        periodAdapter=new ArrayAdapter<String>(this,R.layout.spinner_item,periodOptions);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        workDaySpinner.setAdapter(dayAdapter);
        periodSpinner.setAdapter(periodAdapter);
    }

    private void bindClickListeners(){
        saveView.setOnClickListener(this);
        areaView.setOnClickListener(this);
    }

    private void loadExtras(){
        // The caller must pass extras; getBoolean is called on the bundle without a null check.
        Bundle bundle=getIntent().getExtras();
        isNewAddress=bundle.getBoolean("new");
        if(!isNewAddress){
            address= (Address) bundle.getSerializable("address");
            districtId=address.district_id;
            provinceId=address.province_id;
            cityId=address.city_id;
            String default_address=address.default_address;
            fillForm(address);
            // An address that is already the default shows checked and cannot be unchecked here,
            // so an edit can never clear the default flag; any other address lets the user tick
            // it.
            if(default_address.trim().equals("1")){
                defaultCheckBox.setChecked(true);
                defaultCheckBox.setClickable(false);
            }else{
                defaultCheckBox.setClickable(true);
            }
            defaultCheckBox.setVisibility(View.VISIBLE);
        }else{
            // New addresses always go out as default ("1") in submitAddress, so the checkbox would
            // have no effect in add mode.
            defaultCheckBox.setVisibility(View.GONE);
        }
        address = (Address) bundle.getSerializable("address");
    }

    private void fillForm(Address address){
        consigneeInput.setText(address.consignee);
        contactInput.setText(address.mobile);
        // Names are joined with no separator, the same way onAreaSelected builds the text.
        areaView.setText(address.province_name + address.city_name + address.district_name);
        addressInput.setText(address.address);
        emailInput.setText(address.email);
        zipCodeInput.setText(address.zipcode);
        String best_time=address.best_time;
        if(!TextUtils.isEmpty(best_time)){
            // best_time holds "day,period", the format submitAddress writes. For example "周末,全天"
            // selects day index 1 and period index 2. A part matching no option leaves that
            // spinner on its first item, and with fewer than two parts neither spinner changes.
            String[] times=best_time.split(",");
            if(times.length>=2){
                for (int i = 0; i < dayOptions.size(); i++) {
                    if(times[0].toString().trim().equals(dayOptions.get(i))){
                        workDaySpinner.setSelection(i);
                        break;
                    }
                }
                for (int i = 0; i < periodOptions.size(); i++) {
                    if(times[1].toString().trim().equals(periodOptions.get(i))){
                        periodSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_consignee;
    }

    @Override
    public void onToolbarClick(View clickedView, View clickedTextView, int viewId, String side) {
        // Only the left item with id 0, the back image, closes the screen.
        if(side.equals("left")){
            switch (viewId){
                case 0:
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns true only if every check passes: consignee filled, phone filled and passing
     * isMobile, area chosen, street address filled, email filled and passing isEmail, and zip code
     * filled and either "000000" or passing isZipCode. The first failed check makes the whole
     * method return false, and it does not say which field failed.
     */
    private boolean validateInput(){
        tempText1=consigneeInput.getText().toString().trim();
        tempText2=contactInput.getText().toString().trim();
        tempText3=areaView.getText().toString().trim();
        tempText4=addressInput.getText().toString().trim();
        tempText5=emailInput.getText().toString().trim();
        tempText6=zipCodeInput.getText().toString().trim();
        boolean allRight=true;
        if(!TextUtils.isEmpty(tempText1)){
            if(!TextUtils.isEmpty(tempText2)){
                if(RegularUtil.isMobile(tempText2)){
                    if(!TextUtils.isEmpty(tempText3)){
                        if(!TextUtils.isEmpty(tempText4)){
                            if(!TextUtils.isEmpty(tempText5)){
                                if(RegularUtil.isEmail(tempText5)){
                                    if(!TextUtils.isEmpty(tempText6)){
                                        // An empty branch means the zip code is accepted; the
                                        // literal "000000" passes even if isZipCode would reject
                                        // it.
                                        if(tempText6.equals("000000")||RegularUtil.isZipCode(tempText6)){

                                        }else
                                            allRight=false;
                                    }else
                                        allRight=false;
                                }else
                                    allRight=false;
                            }else
                                allRight=false;
                        }else
                            allRight=false;
                    }else
                        allRight=false;
                }else
                    allRight=false;
            }else
                allRight=false;
        }else
            allRight=false;
        return allRight;
    }

    private void submitAddress(String requestUrl,String tag){
        // The session parameters form the outer map, and the address fields go into an inner map
        // stored under "address"; country is always "1".
        Map<String,Object> parameters= UserSession.buildSessionParams();
        Map<String,Object> address=new HashMap<>();
        address.put("consignee",consigneeInput.getText().toString().trim());
        address.put("email", emailInput.getText().toString().trim());
        address.put("province", provinceId);
        address.put("country", "1");
        address.put("city", cityId);
        address.put("district", districtId);
        address.put("address", addressInput.getText().toString().trim());
        address.put("zipcode", zipCodeInput.getText().toString().trim());
        address.put("mobile", contactInput.getText().toString().trim());
        Object selectedItem = workDaySpinner.getSelectedItem();
        Object selectedItem1 = periodSpinner.getSelectedItem();
        // Joined with a comma so fillForm can split it again. For example, "工作日" and "下午" become
        // "工作日,下午".
        String strBestTime=selectedItem.toString()+","+ selectedItem1.toString();
        address.put("best_time",strBestTime);
        if(isNewAddress){
            defaultFlag="1";
        }else{
            // this.address is the address from the intent, because the local map shadows the
            // field. Its id is sent both as the outer address_id and as the inner id.
            parameters.put("address_id",this.address.id);
            address.put("id",this.address.id);
            if(defaultCheckBox.isChecked()){
                defaultFlag="1";
            }else{
                defaultFlag="0";
            }
        }
        address.put("default_address",defaultFlag);
        parameters.put("address",address);
        // The tag passed here is what onSuccess checks to tell the result code apart.
        httpClient.postJson(this,requestUrl,tag,parameters);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.save:
                // When offline, the save tap does nothing and shows no message.
                if(SysApplication.networkConnected){
                    if(validateInput()){
                        // Shown before the request; onSuccess for either tag, or onFailure,
                        // dismisses it.
                        loadingDialog.show();
                        if(isNewAddress){
                            submitAddress(UrlUtils.ADD_ADDRESS_URL,"add_address");
                        }else{
                            submitAddress(UrlUtils.UPDATE_ADDRESS_URL,"update_address");
                        }
                    }else{
                        Toast.makeText(this,"请正确填写信息",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.area:
                if(inputMethodManager==null){
                    inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                // Hides the soft keyboard so it does not cover the bottom popup; it needs a
                // focused view with a window token.
                if(inputMethodManager.isActive()&&getCurrentFocus()!=null&&getCurrentFocus().getWindowToken()!=null){
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS );
                }
                // On the first open, the picker layout is inflated and its views injected, the
                // close view and picker are wired, and the picker gets the province list held by
                // SysApplication.
                if(popupContentView==null){
                    popupContentView= LayoutInflater.from(this).inflate(R.layout.custom_provincia,null);
                    ViewHelp.injectViews(this,popupContentView);
                    popupCloseView.setOnClickListener(this);
                    provinceAreasView.setProvincia(SysApplication.provinces);
                    provinceAreasView.setSelectListener(this);
                }
                if (popupWindow==null){
                    popupWindow= PopupWUtils.createPopupWindow(popupContentView);
                }
                popupWindow.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM,0,0);
                break;
            // The close view inside the popup dismisses it without changing the selected area.
            case R.id.v1://关闭
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onAreaSelected(Province province, City city, District district) {
        // Selections are applied only when the popup exists; it always does once the picker, which
        // lives inside it, can fire.
        if(popupWindow!=null){
            popupWindow.dismiss();
            String provinceName=province.name;
            provinceId=province.id;
            String cityName=city.name;
            cityId=city.id;
            String districtName=district.name;
            districtId=district.id;
            areaView.setText(provinceName+cityName+districtName);
        }
    }

    @Override
    public void onSuccess(JSONObject result, String tag) {
        // When succeed is missing or not "1", the dialog closes but the screen stays open with no
        // message.
        if(tag.equals(ADD_ADDRESS_TAG)){
            loadingDialog.dismiss();
            Status status=JsonUtils.getObject("status",result,Status.class);
            if(status!=null){
                String succeed=status.succeed;
                if(succeed!=null&&succeed.trim().equals("1")){
                    Address address=JsonUtils.getObject("data",result,Address.class);
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", address);
                    intent.putExtras(bundle);
                    // Result code 2 tells the caller that an address was added; the update branch
                    // uses 3.
                    setResult(2, intent);
                    finish();
                }
            }

        }
        /**修改地址*/
        else if(tag.equals(UPDATE_ADDRESS_TAG)){
            loadingDialog.dismiss();
            Status status=JsonUtils.getObject("status",result,Status.class);
            if(status!=null){
                String succeed=status.succeed;
                if(succeed!=null&&succeed.trim().equals("1")){
                    Address address=JsonUtils.getObject("data",result,Address.class);
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", address);
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onFailure(Request error, String requestTag) throws IOException {
        // Fires for both tags, so the form stays open for another try.
        loadingDialog.dismiss();
        Toast.makeText(this,"请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
    }
}
