/*
 * Lists the signed-in user's saved addresses in a pull-to-refresh list and lets the user add,
 * edit, delete or pick one. loadAddresses posts the session sid and uid through a fresh HttpHelper
 * whose listener is this activity. onSuccess turns the reply's "data" array into the addresses
 * list and binds a new AddressAdapter. setDefaultAddress and deleteAddress reuse that same helper
 * but send its reply to AddressLoadCallback, so loadAddresses must have run first, as onCreate
 * ensures. When the launching intent's tag is "order", tapping a row, or the radio of a default
 * row, hands the address back as the activity result and closes the screen.
 */
package sys.com.shuoyishu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.PersonAddress;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToolBar;

public class PersonAddressActivity extends ToolBarActivity implements  View.OnClickListener,ToolbarListener , ResponseListener {

    @ViewId(viewId = R.id.PersonIncreaseImage)
    private ImageView increaseImage;
    @ViewId(viewId = R.id.PersonIncreaseText)
    private TextView increaseText;
    @ViewId(viewId = R.id.pull_to_refresh_listView)
    PullToRefreshListView listView;
    /**
     * Set from the "tag" extra in onCreate; only the value "order" turns row and radio taps into a
     * returned selection that closes the screen.
     */
    String tag ="";
    private AddressAdapter adapter;
    HttpHelper request;
    String logTag="PersonAddressActivity";
    /**
     * Filled by onSuccess and read by position from the adapter, the row listeners,
     * setDefaultAddress and deleteAddress.
     */
    List<PersonAddress> addresses=new ArrayList<>();
    private String selectedName, selectedMobile,selectedAddress;
    /**
     * Maps each adapter position to the radio button last bound for it in getView. Rows are
     * recycled, so one button can end up stored under several positions; the default-row click
     * unchecks every stored button except the tapped one.
     */
    private Map<Integer,RadioButton> radioButtons=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getIntent().getStringExtra("tag");
        ViewHelp.injectViews(this, null);
        // Stops the refresh indicator half a second after creation, whatever the state of the
        // first request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        },500);
        toolBar.setMiddleText("我的地址");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
        initViews();
        loadAddresses();
        setListeners();
    }

    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView < ? > parent, View view, int position, long id){
                // Outside the order flow a row tap does nothing; the edit, delete and radio
                // controls inside the row have their own listeners.
                if (tag.equals("order")){
                    // The list has a header row, so item positions start at 1.
                    PersonAddress address=addresses.get(position - 1);
                    // The returned address string joins province, city, district and street with
                    // no separators.
                    returnAddress(address.id,address.consignee, address.mobile,
                            address.province_name+address.city_name+address.district_name +address.address);
                }
            }
        });
    }

    public void returnAddress(String id,String name,String phone,String addressString){
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("tel", phone);
        intent.putExtra("address", addressString);
        // Callers recognise this selection by result code 108 and read the extras id, name, tel
        // and address.
        setResult(108, intent);
        finish();
    }

    private void initViews() {
        increaseImage.setOnClickListener(this);
        increaseText.setOnClickListener(this);
        // Only pulling down from the top triggers a refresh; each refresh stamps the current date
        // and time as the last-updated label and reloads from the server.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(PersonAddressActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                loadAddresses();
            }
        });
    }

    /**
     * The body has the shape {"session": {"sid": ..., "uid": ...}}; setDefaultAddress builds the
     * same map and adds an address_id.
     */
    final void loadAddresses() {
        Map<String, String> map = new HashMap<>();
        map.put("sid", UserSession.session.sid);
        map.put("uid", UserSession.session.uid);
        Map<String, Object> maps = new HashMap<>();
        maps.put("session", map);
        // A new helper replaces the previous one on every load, and its listener is reset to this
        // activity; later default or delete calls reuse whichever helper is current.
        request = new HttpHelper();
        request.postJson(this, UrlUtils.ADDRESS_LIST_URL, "G",maps);
        request.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_address;
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        try {
            // getString throws when any listed key is missing. That ends the loop and skips
            // creating the adapter, leaving addresses holding only the entries parsed before the
            // failure.
            JSONArray ja=new JSONObject(response.toString()).getJSONArray("data");
            addresses.clear();
            PersonAddress address;
            JSONObject jo;
            for (int i = 0; i < ja.length(); i++) {
                address=new PersonAddress();
                jo=ja.getJSONObject(i);
                address.city_name=jo.getString("city_name");
                address.id=jo.getString("id");
                address.province_name=jo.getString("province_name");
                address.address=jo.getString("address");
                address.district_name=jo.getString("district_name");
                address.consignee=jo.getString("consignee");
                address.country_name=jo.getString("country_name");
                address.mobile=jo.getString("mobile");
                address.default_address=jo.getString("default_address");
                address.email=jo.getString("email");
                address.zipcode=jo.getString("zipcode");
                address.best_time=jo.getString("best_time");
                // The list was emptied above, so a reload replaces the entries.
                addresses.add(address);
            }
            // A new adapter each time also starts with an empty checkedStates map.
            adapter=new AddressAdapter();
            listView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both a successful parse and a parse failure, so the pull indicator stops
        // after either outcome.
        listView.onRefreshComplete();
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {
        // On a network failure the indicator stops and a short failure toast appears; addresses
        // and the adapter are left unchanged.
        listView.onRefreshComplete();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PersonIncreaseImage:
                // Request code 1 pairs with onActivityResult, which reloads only when the add
                // screen returns result code 1.
                startActivityForResult(new Intent(PersonAddressActivity.this, PersonIncreaseActivity.class), 1);
                break;
            case R.id.PersonIncreaseText:
                startActivityForResult(new Intent(PersonAddressActivity.this, PersonIncreaseActivity.class), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onToolbarClick(View navigationView, View view, int index, String where) {
        CustomToolBar bar = this.toolBar;
        if (where.equals("left")) {
            // Index 0 on the left is the back image added in onCreate, so it closes the screen
            // without setting a result.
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
     * Rows read addresses directly, so the adapter reflects whatever that list holds when the
     * ListView asks for views.
     */
    class AddressAdapter extends BaseAdapter {
        final PersonAddressActivity activity = PersonAddressActivity.this;
        /**
         * Per-position checked flag keyed by the position's string form; a missing key counts as
         * unchecked.
         */
        HashMap<String, Boolean> checkedStates = new HashMap<>();

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PersonAddressActivity.this).inflate(
                        R.layout.personadddress_item_layout, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.itemName);
                holder.phoneView = (TextView) convertView.findViewById(R.id.itemPhone);
                holder.addressView = (TextView) convertView.findViewById(R.id.itemAddress);
                holder.editView = (TextView) convertView.findViewById(R.id.itemTextCompile);
                holder.deleteView = (TextView) convertView.findViewById(R.id.itemTextDelete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Looked up on every bind rather than once with the other views, then recorded in
            // radioButtons under this position.
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.itemRadioButton);
            radioButtons.put(position,holder.radioButton);
            final PersonAddress address=addresses.get(position);
            if ("1".equals(address.default_address)) {
                selectedName = address.consignee;
                selectedMobile = address.mobile;
                selectedAddress = address.province_name + address.city_name + address.district_name;
            }
            holder.nameView.setText(addresses.get(position).consignee);
            holder.phoneView.setText(addresses.get(position).mobile);
            holder.addressView.setText(addresses.get(position).address);
            // Tags carry the position so click handlers can tell which row fired; the radio
            // handler reads its tag back at click time.
            holder.editView.setTag(position);
            holder.radioButton.setTag(position);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are read from addresses when the edit link is tapped, not when
                    // the row is bound. Key spellings must match those read by
                    // PersonAddressCompileActivity, and request code 2 triggers a reload when that
                    // screen returns result code 2.
                    startActivityForResult(new Intent(PersonAddressActivity.this, PersonAddressCompileActivity.class)
                            .putExtra("id",addresses.get(position).id)
                            .putExtra("name", addresses.get(position).consignee)
                            .putExtra("phone", addresses.get(position).mobile)
                            .putExtra("emalis", addresses.get(position).email)
                            .putExtra("zipcode",addresses.get(position).zipcode)
                            .putExtra("best_time",addresses.get(position).best_time)
                            .putExtra("addessDetails", addresses.get(position).address)
                            .putExtra("provinceName",addresses.get(position).province_name)
                            .putExtra("cityName",addresses.get(position).city_name)
                            .putExtra("district_name", addresses.get(position).district_name), 2);
                }
            });
            holder.deleteView.setTag(position);
            PersonAddress defaultAddress = addresses.get(position);
            // Every bind of a default row, including redraws while scrolling, stores that address
            // as JSON under AntData.KEY_DEFAULT_ADDRESS.
            if ("1".equals(defaultAddress.default_address)) {
                String addressJson = AntData.gson.toJson(defaultAddress);
                Ant.e("this is default address ant  " + addressJson);
                AntData.saveString(PersonAddressActivity.this, AntData.KEY_DEFAULT_ADDRESS, addressJson);
            }
            // The delete handler receives this adapter and the row position.
            holder.deleteView.setOnClickListener(new AddressDeleteClickListener(this, position));
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag was set to the bound position above, so k is the row's index in
                    // addresses.
                    int k = (int) v.getTag();
                    Log.i(logTag, "K的值：" + k);
                    // If this address was not the default before the click, the server is asked to
                    // make it the default. Otherwise every other recorded button is cleared and
                    // this address becomes the result.
                    if (!"1".equals(addresses.get(k).default_address)) {
                        setDefaultAddress(k);
                    } else {
                        for (RadioButton button : radioButtons.values()) {
                            button.setChecked(button == holder.radioButton);
                        }
                        // Fields are joined with "#$": consignee A, mobile B, region parts C, D, E
                        // and street F give "A#$B#$CDEF".
                        String selectedAddressInfo = addresses.get(k).consignee +
                                "#$" + addresses.get(k).mobile +
                                "#$" + addresses.get(k).province_name + addresses.get(k).city_name
                                + addresses.get(k).district_name + addresses.get(k).address;

                        Intent intent = new Intent();
                        intent.putExtra("selectedAddressInfo", selectedAddressInfo);
                        setResult(Activity.RESULT_OK, intent);
                        // Outside the order flow the result is only set and the screen stays open.
                        if (tag.equals("order")) {
                            finish();
                        }
                    }
                }
            });
            // A stored true keeps the row checked. Otherwise the position is recorded as false and
            // the button is cleared, which also removes a check carried over from a recycled view.
            if (checkedStates.get(String.valueOf(position)) != null && checkedStates.get(String.valueOf(position))) {
                holder.radioButton.setChecked(true);
            } else {
                checkedStates.put(String.valueOf(position), false);
                holder.radioButton.setChecked(false);
            }
            // The button fetched here is the one just stored for this position, so a default row
            // ends up checked after the reset above.
            if(addresses.get(position).default_address.equals("1")){
                radioButtons.get(position).setChecked(true);
            }
            return convertView;
        }

        class ViewHolder {
            private TextView nameView;
            private TextView phoneView;
            private TextView addressView;
            private TextView editView;
            private TextView deleteView;
            private RadioButton radioButton;
        }
    }

    /**
     * Reuses the helper made by loadAddresses and points its listener at
     * AddressLoadCallback, so that reply is no longer handled by onSuccess.
     */
    final void setDefaultAddress(int position) {
        // Needs request to have been created by loadAddresses; the body matches the list request
        // plus the address_id of the row at position.
        Map<String, String> map = new HashMap<>();
        map.put("sid", UserSession.session.sid);
        map.put("uid", UserSession.session.uid);
        Map<String,Object> maps=new HashMap<>();
        maps.put("session",map);
        maps.put("address_id",addresses.get(position).id);
        request.postJson(PersonAddressActivity.this, UrlUtils.SET_DEFAULT_ADDRESS_URL, "j",maps);
        request.setListener(new AddressLoadCallback(this));

    }

    /** Deletes the address at position; the reply reloads the list as after a default change. */
    final void deleteAddress(int position) {
        // Session parameters come from UserSession.buildSessionParams instead of the inline map
        // the other two requests build.
        Map<String, Object> maps = UserSession.buildSessionParams();
        maps.put("address_id", addresses.get(position).id);
        request.postJson(this, UrlUtils.DELETE_ADDRESS_URL, "d", maps);
        request.setListener(new AddressLoadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the add screen (request 1) or 2 from the edit screen (request 2)
        // reloads the list one second later. Any other pairing, such as backing out with
        // RESULT_CANCELED, leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAddresses();
                }
            }, 1000);
        }
        if (requestCode==2&&resultCode==2){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAddresses();
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
