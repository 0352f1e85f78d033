/*
 * Lists the user's delivery addresses and lets them add, edit, delete and choose a default one.
 * onCreate reads the "isorder" extra, wires the listeners and HttpHelper, and requests the list.
 * onSuccess routes each reply by its tag to list, delete or default handling, and each branch ends
 * by dismissing the loading dialog. Adding and editing happen in NewConsigneeActivity, whose
 * results are merged into addresses in onActivityResult without a reload. defaultIndex tracks the
 * entry flagged "1", and the back key stores that address in the session in the background before
 * closing.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.UserAddressListAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Address;
import sys.com.shuoyishu.bean.Status;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomDialog;
import com.squareup.okhttp.Request;

public class UserAddressActivity extends ToolBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AddressActionListener, ToolbarListener, ResponseListener {
    /**
     * These tags tell onSuccess which request a reply belongs to.
     */
    private static final String LIST_TAG = "1";
    private static final String DELETE_TAG = "2";
    private static final String DEFAULT_TAG = "3";
    /**
     * 新增地址布局
     */
    @ViewId(viewId = R.id.relative_add_address)
    private RelativeLayout addAddressLayout;
    /**
     * 新增加地址文本框,
     */
    @ViewId(viewId = R.id.add_address)
    private TextView addAddressText;
    /**
     * 地址列表
     */
    @ViewId(viewId = R.id.listview)
    private ListView addressList;
    /**
     * Http 请求者
     */
    private HttpHelper httpRequester;
    /**
     * 收货人地址集合
     */
    private List<Address> addresses;
    private UserAddressListAdapter addressAdapter;
    /**
     * 默认地址索引
     */
    private int defaultIndex;
    /**
     * 设置默认地址时先记下索引，在接口返回后再更新本地的地址数据
     */
    private int pendingDefaultIndex;
    private CustomDialog loadingDialog;
    /**
     * 地址操作编辑索引
     */
    private int editIndex;

    private boolean defaultChanged;
    /**
     * 是否从订单界面进入 收货界面
     */
    private boolean fromOrder;
    /**
     * Position sent for deletion. The DELETE_TAG reply removes this index, so it must still point
     * at the same entry when the reply arrives.
     */
    private int deleteIndex;
    /**
     * Set when the entry opened for editing was already the default; result code 3 then keeps
     * defaultIndex where it is.
     */
    private boolean editingDefault;
    private String tag="UserAddressActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewHelp.injectViews(this, null);
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setLeftTextAt("我的地址", 1);
        toolBar.setToolbarListener(this);

        loadExtras();
        bindListeners();
        // httpRequester and loadingDialog are created here, before loadAddresses uses both.
        if (httpRequester == null) {
            httpRequester = new HttpHelper();
            httpRequester.setListener(this);
        }
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(this);
        }
        loadAddresses();
    }

    private void loadExtras() {

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            // Without extras fromOrder stays false, so taps on rows do nothing.
            fromOrder=extras.getBoolean("isorder");
        }
    }

    private void bindListeners() {

        addAddressLayout.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address;
    }


    @Override
    public void onToolbarClick(View v, View toolbarSubView, int which, String position) {
        switch (position) {
            case "left":
                switch (which) {

                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_add_address:
                Intent newAddressIntent = new Intent(this, NewConsigneeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("new", true);
                newAddressIntent.putExtras(bundle);
                startActivityForResult(newAddressIntent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 加载地址列表
     */
    private void loadAddresses() {
        // SysApplication.networkConnected gates each request in this class; when it is false only
        // a toast is shown and the dialog does not open.
        if (SysApplication.networkConnected) {
            loadingDialog.show();
            Map<String, Object> params = UserSession.buildSessionParams();
            httpRequester.postJson(this, UrlUtils.ADDRESS_LIST_URL, LIST_TAG, params);
        } else {
            Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes pick the branch before request codes: 2 is a new address and 3 an edited
        // one. Only request 101 with result 100, the return from the login started in onSuccess,
        // reloads the list.
        if (resultCode == 2) {
            //新增
            if (data != null) {
                Address address = (Address) data.getExtras().getSerializable("address");
                // The result is ignored when the list is not loaded. Otherwise the old default (if
                // any) is cleared, the new address goes to the front, and the default index is
                // rescanned.
                if (addresses != null) {
                    // Example: flags "0","1" with defaultIndex 1. A new address flagged "1" gives
                    // "1","0","0", and the rescan sets defaultIndex to 0. If the new one is
                    // flagged "0", no entry is left at "1" and defaultIndex also falls to 0.
                    if (addresses.size() > 0) addresses.get(defaultIndex).default_address = "0";
                    addresses.add(0, address);
                    updateDefaultIndex();
                    addressAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 3) {
            //编辑
            if (data != null) {
                Address address = (Address) data.getExtras().getSerializable("address");
                String status = address.default_address;
                if (addresses != null && addresses.size() > 0) {
                    // Only an entry that was not the default and comes back flagged "1" moves the
                    // default: the old entry is cleared and defaultIndex becomes editIndex.
                    // Example: default at 0 and entry 2 returns "1", so index 0 gets "0" and
                    // defaultIndex becomes 2. If the edited entry was the default, it stays the
                    // index even if it comes back "0".
                    if (!editingDefault) {
                        if (!status.trim().equals("0")) {
                            if (status.trim().equals("1")) {
                                addresses.get(defaultIndex).default_address = "0";
                                defaultIndex = editIndex;
                            }
                        }
                    }
                    addresses.set(editIndex, address);
                    addressAdapter.notifyDataSetChanged();
                }
            }

        }else if(requestCode==101&&resultCode==100)
        {
            loadAddresses();
        }
    }


    /**
     * 设置默认地址
     */
    private void setDefaultAddress(String addressID) {

        if (SysApplication.networkConnected) {
            loadingDialog.show();
            Map<String, Object> params = UserSession.buildSessionParams();
            params.put("address_id", addressID);
            httpRequester.postJson(this, UrlUtils.SET_DEFAULT_ADDRESS_URL, DEFAULT_TAG, params);
        } else {
            Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteAddress(String id) {
        if (SysApplication.networkConnected) {
            loadingDialog.show();
            Map<String, Object> params = UserSession.buildSessionParams();
            params.put("address_id", id);
            httpRequester.postJson(this, UrlUtils.DELETE_ADDRESS_URL, DELETE_TAG, params);
        } else {
            Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAction(View v, int position, String action) {
        // position comes from the adapter built over addresses, so it indexes that list directly.
        String addressID = addresses.get(position).id;
        if (action.equals("default")) {
            //选择默认地址
            pendingDefaultIndex = position;
            if (SysApplication.networkConnected) {
                loadingDialog.show();
                setDefaultAddress(addressID);
            }
        } else if (action.equals("del")) {
            //删除地址
            deleteIndex = position;
            deleteAddress(addressID);
        } else if (action.equals("editor")) {
            //编辑地址
            if (addresses != null && addresses.size() > 0) {
                editIndex = position;
                Address address = addresses.get(position);
                if (address.default_address.trim().equals("1")) {
                    editingDefault = true;
                } else {
                    editingDefault = false;
                }
                //跳转到新的界面
                Intent addAddressIntent = new Intent(this, NewConsigneeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", address);
                bundle.putBoolean("new", false);
                addAddressIntent.putExtras(bundle);
                startActivityForResult(addAddressIntent, 1);
            }
        }
    }

    /**
     * Takes the last entry whose default_address is "1"; for flags "0","1","1" that is index 2.
     * With none, defaultIndex is 0.
     */
    private void updateDefaultIndex() {
        defaultIndex = 0;
        if (addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                Address tempAddr = addresses.get(i);
                if (tempAddr.default_address.trim().equals("1")) {
                    defaultIndex = i;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the hardware back key runs this; the toolbar back icon finishes without it.
            // selectCurrentAddress runs on the task's worker thread while the activity finishes.
            SelectAddressTask task=new SelectAddressTask();
            task.execute(new String[]{""});
           finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    private void  selectCurrentAddress(){
        if(addresses!=null&&addresses.size()>0){
            // Passes the address at defaultIndex to UserSession.updateUserField; nothing is stored
            // when the list is null or empty.
            UserSession.updateUserField(this, 5, "",addresses.get(defaultIndex));
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {


        if (tag.equals(LIST_TAG)) {
            // Each reply's "status" object is read the same way; a null status or succeed value
            // leaves the data untouched.
            Status status = JsonUtils.getObject("status", response, Status.class);
            if(status!=null){
                String stateCode=status.succeed;
            if (stateCode != null) {
                if(stateCode.trim().equals("1")){
                    // A succeeded list reply replaces addresses, builds a new adapter around it,
                    // then rescans for the default. succeed "0" with error_code "100" starts login
                    // for request 101, whose return reloads through onActivityResult.
                    List<Address> tmpList = JsonUtils.getList("data", response, Address[].class);
                    addresses =tmpList;
                    addressAdapter = new UserAddressListAdapter(this, addresses);
                    addressAdapter.setAddressListener(this);
                    addressList.setAdapter(addressAdapter);
                    updateDefaultIndex();
                }else if(stateCode.trim().equals("0")){
              if((status.error_code.trim().equals("100"))){
                  UserSession.startLoginForResult(this,true,101);
            }
        }}
    }
    loadingDialog.dismiss();
    } else if (tag.equals(DELETE_TAG)) {
            Status status = JsonUtils.getObject("status", response, Status.class);
     if(status!=null){
        String stateCode = status.succeed;
        if (stateCode != null) {
            if(stateCode.trim().equals("1")){
                if (addresses != null && addresses.size() > 0) {
                    // Removes the entry at deleteIndex, then rescans. Deleting the default
                    // therefore leaves defaultIndex at the last remaining "1", or at 0 if none is
                    // left.
                    addresses.remove(deleteIndex);
                    updateDefaultIndex();
                    addressAdapter.notifyDataSetChanged();
                }
            }

            }}
        loadingDialog.dismiss();
    } else if (tag.equals(DEFAULT_TAG)) {
        // A succeeded reply moves the default: the pending entry gets "1", the old one gets "0",
        // and defaultIndex follows.
        Status status = JsonUtils.getObject("status", response, Status.class);
        if (status != null && status.succeed != null && status.succeed.trim().equals("1")) {
            defaultChanged = true;
            addresses.get(pendingDefaultIndex).default_address = "1";
            addresses.get(defaultIndex).default_address = "0";
            defaultIndex = pendingDefaultIndex;
            addressAdapter.notifyDataSetChanged();
        }
        loadingDialog.dismiss();
    }


    }

    @Override
    public void onFailure(Request e, String tag) throws IOException {
        // A failed request of any tag closes the loading dialog and shows one toast; local data is
        // unchanged.
        loadingDialog.dismiss();
        Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows are selectable only when the screen was opened with "isorder" true; the tapped
        // address goes back with result code 2 on the launching intent.
        if(fromOrder){
            if(addresses!=null&&addresses.size()>0){
            Address address=addresses.get(position);
                Intent intent=getIntent();
                intent.putExtra("address",address);
                setResult(2,intent);
                finish();
            }
        }

    }
    /**
     * Runs selectCurrentAddress on the AsyncTask worker thread; it returns null and has no
     * onPostExecute step.
     */
    class SelectAddressTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            return selectAddressInBackground((String[])params);

        }
        protected String selectAddressInBackground(String... urls) {

        selectCurrentAddress();
            return null;
    }}
}
