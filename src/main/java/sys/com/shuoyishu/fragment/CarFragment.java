/*
 * Shows the signed-in user's shopping cart as a list, with one checked flag per row that drives
 * the total price, the counts on the pay and delete buttons and the select-all box. The cart is
 * requested on every resume and on a RELOAD action. Both the parsed model cartData and the raw
 * jsonObject are read by row index, so checkedStates, the model's goods_list and the JSON
 * goods_list array must keep the same order and length. The toolbar's right button switches
 * between normal mode, where checks pick goods to pay for, and edit mode (isCheckMode), where
 * checks pick goods to collect or delete and the normal-mode selection is set aside. Quantity,
 * delete and collect requests go through the shared httpHelper, with a callback attached after
 * each post.
 */
package sys.com.shuoyishu.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.AntDataTag;
import sys.com.shuoyishu.Utils.AntViewUtils;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AntDIYModel;
import sys.com.shuoyishu.bean.CarItemModel;
import sys.com.shuoyishu.bean.GoodModel;
import sys.com.shuoyishu.bean.PackageDetailsModel;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ToolbarListener;
import loader.HttpHelper;
import sys.com.shuoyishu.ui.CustomerCarUI;
import sys.com.shuoyishu.ui.CustomerNumberPicker;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * Acts as the listener for both stateView and toolBar (see bindListeners), so their callbacks come
 * back into onAction and onToolbarClick.
 */
public class CarFragment extends Base2Fragment implements AntDataTag , AddressActionListener , ToolbarListener {

    /**
     * The message that messageHandler receives 500 ms after each loadCartData call starts.
     */
    private static final int LOAD_DATA_MESSAGE = 3324;
    private static final int UNUSED_REQUEST_CODE = 4432;

    /**
     * Codes passed to getTypeSuffix: 0 gives no suffix, 1 the rental suffix and 2 the DIY suffix.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_RENT   = 1;
    private static final int TYPE_DIY    = 2;
    /**
     * Tag sent with the cart list post; COLLECTION_TAG is sent with the collect post instead.
     */
    private static final String BACK_DATA_TAG = "this is carfragment back data ";
    private static final String COLLECTION_TAG = "this is collection tag ant";
    /**
     * Sum of goods_number over the rows recalcTotals counts, meaning those not in
     * unavailableRecIds.
     */
    private int totalGoodsCount;

    private HttpHelper httpHelper;
    ListView   listView;
    private TextView   totalPriceText;

    private LinearLayout toolbarsLayout;
    private LinearLayout editToolbar;
    private LinearLayout normalToolbar;

    CheckBox       checkAllBox;
    private CheckBox       editCheckBox;
    CarItemAdapter carItemAdapter;
    private Button         toShoppingButton;
    private Button         payButton;
    private Button         collectButton;
    private Button         deleteButton;

    /**
     * One flag per goods_list row at the same index; getView, recalcTotals and the request
     * builders all rely on this alignment.
     */
    List<Boolean> checkedStates;
    /**
     * The normal-mode flags, set aside by applyCheckAll on entering edit mode and restored on
     * leaving it if the row count still matches.
     */
    List<Boolean> savedCheckedStates;
    /**
     * Filled by getView as rows are drawn: a rec_id is added when its row shows a state icon and
     * removed when the row is available. recalcTotals skips these rows, so the set reflects only
     * rows already rendered.
     */
    private Set<String>        unavailableRecIds = new HashSet<>();

    private FrameLayout        emptyView;
    private TextView           emptyButton;
    /**
     * Counts goods units, not rows: two checked rows with quantities 2 and 3 give 5.
     */
    private int selectedCount = 0;
    ArrayList<Integer>   selectedIndexes;
    /**
     * Scratch value reused by getView for each row: 1 means available, -1 means the row shows a
     * state icon.
     */
    private int          itemState           = 1;
    private String       statusText          = "";
    private double       totalPrice          = 0.0;
    /**
     * Static, so the value is shared by every instance of this fragment; onToolbarClick always
     * flips it together with isCheckMode.
     */
    private static boolean isNormalMode      = true;
    /**
     * True in edit mode. It stops initCheckedStates from pre-checking rows and lets unavailable
     * rows show an enabled checkbox so they can be selected.
     */
    static boolean isCheckMode        = false;
    private boolean reloadNeeded = true;
    boolean isRefreshing = true;
    boolean isLoading = false;

    SwipeRefreshLayout refreshLayout;
    /**
     * Raw cart response. Its data.goods_list array is indexed exactly like cartData's goods list.
     */
    JSONObject jsonObject = null;
    /**
     * Rebuilt on every initCheckedStates. It holds unchecked rows that are deleted, off sale, not
     * sold alone, or have "0" stock. isAllChecked subtracts its size from the row count.
     */
    private Set<String> disedRecIds = new HashSet<>();
    /**
     * Holds this fragment so that LOAD_DATA_MESSAGE can be handled against it.
     */
    Handler messageHandler = new CarHandler(this);
    /**
     * Parsed cart. It is null until the first response arrives, which is why most readers check
     * each level first.
     */
    CarItemModel cartData;

    @Override
    protected void initData() {
        // The right text "编辑" is the edit-mode entry that onToolbarClick toggles with "确定".
        toolBar.setMiddleView("购物车");
        toolBar.replaceRightText("编辑",0);
    }

    @Override
    protected int getLayoutId() {
        // Runs before any view exists, so the login dialog can already appear while the layout is
        // being chosen. The empty flag list lets flag readers work before data arrives.
        checkLogin();
        checkedStates = new ArrayList<>();
        return R.layout.fragment_car;
    }

    private void initViews(View view) {

        listView   = (ListView) view.findViewById(R.id.fragment_car_listview_01);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fg_car_swipeRefreshLayout);
        emptyView = (FrameLayout) view.findViewById(R.id.fragment_my_car_emptyview);
        emptyButton = (TextView) emptyView.findViewById(R.id.ac_car_good_emtpy_button);
        // With the empty view set, emptyView shows whenever getCount returns 0, which happens when
        // cartData or any level of it is null or the list is empty.
        listView.setEmptyView(emptyView);

        checkAllBox      = (CheckBox) view.findViewById(R.id.ant_radionbutton_all);
        toShoppingButton = (Button) view.findViewById(R.id.fragment_car_botton_toshooping);
        toShoppingButton.setVisibility(View.GONE);

        payButton  = (Button) view.findViewById(R.id.fragment_car_botton_payAll);
        // Filled with selectedCount, which is still 0 here; recalcTotals rewrites this title and
        // the delete title on every refresh.
        String payTitle = String.format(getResources().getString(R.string.fragment_car_radion_text_jiesuan),
                selectedCount);
        payButton.setText(payTitle);

        totalPriceText = (TextView) view.findViewById(R.id.fragment_car_text_all_prices);
        editToolbar    = (LinearLayout) view.findViewById(R.id.fragment_car_radion_text_linear001);
        // The fragment starts in normal mode, so only the normal toolbar is visible.
        editToolbar.setVisibility(View.GONE);
        normalToolbar  = (LinearLayout) view.findViewById(R.id.fragment_car_radion_text_linear002);

        collectButton = (Button) view.findViewById(R.id.fragment_car_botton_shoucang);
        deleteButton = (Button) view.findViewById(R.id.fragment_car_botton_delete);
        String deleteTitle = String.format(getResources().getString(R.string.fragment_car_radion_text_delete),
                selectedCount);
        deleteButton.setText(deleteTitle);

        editCheckBox = (CheckBox) view.findViewById(R.id.ant_car_fragment_editButton);
        editCheckBox.setVisibility(View.GONE);
        toolbarsLayout = (LinearLayout) view.findViewById(R.id.fragment_car_toolbars_ants);

        TextView temp = new TextView(getActivity());
        temp.setHeight(100);
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        // Every listener receives this fragment. The method runs from initViews and again each
        // time onHiddenChanged shows the fragment online, which replaces the earlier listeners.
        stateView.setStateListener(this); //设置状态监听器
        Ant.i("this is set state listener   ant");
        totalPriceText.setOnClickListener(new CarDataDebugClickListener(this));
        emptyButton.setOnClickListener(new GoShoppingClickListener(this));
        toolBar.setToolbarListener(this);
        collectButton.setOnClickListener(new CollectionButtonClickListener(this));
        deleteButton.setOnClickListener(new CarSelectedDeleteClickListener(this));
        checkAllBox.setOnClickListener(new SelectAllClickListener(this));
        toShoppingButton.setOnClickListener(new CarTabSwitchClickListener(this));
        payButton.setOnClickListener(new CarPayClickListener(this));
        refreshLayout.setOnRefreshListener(new CarRefreshListener(this));
        listView.setOnTouchListener(new CarTouchListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Ant.i("ant this fragment is hiddent======>"+hidden);

        // When the fragment is shown without a network, only the network state is set. With a
        // network, it resets to normal mode, rebinds listeners, rechecks login and restores the
        // normal toolbar.
        if(!hidden){ //如果是显示
            if(!SysApplication.networkConnected){
                stateView.setState(CustomViewState.STATE_NETWORK);
            }else{
                stateView.setState(CustomViewState.STATE_HIDDEN);
                 isCheckMode = false;
                bindListeners();
                checkLogin();
                isNormalMode = true;
                editToolbar.setVisibility(View.GONE);
                normalToolbar.setVisibility(View.VISIBLE);
                // Passing true still hides the bottom toolbars and clears the right text when the
                // cart has no rows.
                updateToolbar(true);

            }
        }
    }

    /**
     * 打开删除确认的提示Dialog
     */
    final void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("系统提示");
        builder.setMessage("您确定删除购物车的数据吗？");
        builder.setPositiveButton("删除",new CarDeleteConfirmListener(this));
        builder.setNegativeButton("取消",null);
        // The dialog cannot be cancelled, so it closes only through one of its buttons; the
        // positive button hands off to CarDeleteConfirmListener.
        builder.setCancelable(false);
        builder.show();
    }

    public String getTypeSuffix(int type ) {
        String res = "";
        // Any code other than 0, 1 or 2 falls to default and returns an empty suffix.
        switch (type){
            case 0:
                res = "";
                break;
            case 1:
                res = "(租赁)";
                break;
            case 2:
                res = "(DIY)";
                break;
            default:
                break;
        }
        return res;
    }

    public int prepareCheckedGoods() {
        int res = 0;
        try {
            // Counts checked rows, not units. Fewer than one shows a toast and returns -1;
            // otherwise it returns the count, or the count so far if an exception is caught.
            for (int i = 0; i < checkedStates.size(); i++) {
                res = checkedStates.get(i) ? res + 1 : res;
            }
            if (res < 1) {
               showToast("你还一件宝贝都没选择呢");
               res = -1;
            } else {
                // goodsList is replaced and collectedGoods is cleared, so both end up holding only
                // this call's rows.
                AntData.goodsList      = new ArrayList<>();
                AntData.collectedGoods.clear();
               List<CarItemModel.DataEntity.GoodsListEntity> goodsList =
                       cartData.getData().getGoods_list();
                // The raw array is indexed by the same i as the model list, so each checked row is
                // parsed from its own JSON element.
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("goods_list");
                for (int i = 0; i < checkedStates.size(); i++) {
                    if (!checkedStates.get(i)) {
                        continue;
                    }

                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    CarItemModel.DataEntity.GoodsListEntity entity = goodsList.get(i);
                    if (entity != null) {
                        // Rows whose extension_code equals AntData.packageDiybuy are parsed as
                        // AntDIYModel; all others are parsed as GoodModel.
                        if (AntData.packageDiybuy.equals(entity.getExtension_code())) {
                            AntData.collectedGoods.add(gson.fromJson(jsonObject.toString(),
                                    AntDIYModel.class));
                        } else {
                            AntData.collectedGoods.add(gson.fromJson(jsonObject.toString(),
                                    GoodModel.class));
                        }
                    }
                    // collectedGoods takes every checked row, but goodsList takes only rows whose
                    // on-sale, alone-sale and stock values are not "0". With 3 checked rows of
                    // which one is off sale, collectedGoods gets 3, goodsList gets 2, and the
                    // method returns 3.
                    if(!"0".equals(entity.getIs_on_sale()) && !"0".equals(entity.getIs_alone_sale()) && !"0".equals(entity.getGoods_stock())) {
                        AntData.goodsList.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        Ant.i("-------------这是购物车的onresume() 方法的日s志---------------");

        // Refetches the cart on every resume, so changes made on other screens show when the user
        // comes back.
        loadData();
    }

    public void startLoginActivity(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        Bundle bundle = new Bundle();
        // The target activity receives relogin=true in its extras.
        bundle.putBoolean("relogin", true);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initView(View mContentView) {
        // Views are built before the adapter, because refreshView and recalcTotals write to
        // checkAllBox, payButton and the other bottom views.
        httpHelper = new HttpHelper();
        initViews(mContentView);

        carItemAdapter = new CarItemAdapter();
        listView.setAdapter(carItemAdapter);
        //设置监听器
        toolBar.setToolbarListener(this);
    }

    /**
     *  初始化复选框数据
     * @throws JSONException
     */
    final void initCheckedStates() throws JSONException {
        // Rebuilds the flags from scratch when cartData has a goods list; otherwise the existing
        // flags are left as they are.
        if (cartData != null && cartData.getData() != null && cartData.getData()
                .getGoods_list() != null) {
            checkedStates = new ArrayList<>();
            List<CarItemModel.DataEntity.GoodsListEntity> list =
                    cartData.getData().getGoods_list();
            disedRecIds.clear();
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("goods_list");
            for (int i = 0; i < list.size(); i++) {
                CarItemModel.DataEntity.GoodsListEntity entity = list.get(i);
                String goodsId = entity.getGoods_id();
                Ant.i("this is cheded data-------->"+AntData.selectedIds.size()+"   "+gson.toJson(AntData.selectedIds));
                // A row is pre-checked only outside edit mode and only when its goods_id is in
                // AntData.selectedIds. Several rows with the same goods_id are therefore all
                // checked.
                if (AntData.selectedIds.contains(goodsId) && !isCheckMode) {
                    checkedStates.add(true);
                } else {
                    checkedStates.add(false);
                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                    if ("1".equals(entity.getIs_delete())) {
                        disedRecIds.add(entity.getRec_id());
                    } else if ("0".equals(entity.getIs_on_sale())) {
                        disedRecIds.add(entity.getRec_id());
                    } else if ("0".equals(entity.getIs_alone_sale())) {
                        disedRecIds.add(entity.getRec_id());
                    } else if ("0".equals(entity.getGoods_stock())) { //库存也不足
                        disedRecIds.add(entity.getRec_id());
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {

        if (SysApplication.networkConnected) {
            // The loading state is set before the request so that it shows while the request is in
            // flight.
            stateView.setState(CustomViewState.STATE_LOAD);
            loadCartData();
        } else {
            // STATE_NETWORK is the state this fragment shows whenever the network is not connected.
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
    }

    /**
     *
     * @param index 传入下标来快速获取Json数据
     * @return  JSONOBJECT
     */
    private JSONObject getGoodsJson(int index){
        // Returns null for a negative index or a missing response. Any exception, such as an index
        // past the end of the array, is swallowed and also gives null.
        if(index < 0)return null;
        if(jsonObject == null) return null;
        try{
            JSONObject data = jsonObject.getJSONObject("data");
            if(data == null) return null;
            JSONArray jsonArray = data.getJSONArray("goods_list");
            if(jsonArray == null) return null;
            return (JSONObject) jsonArray.get(index);
        }catch (Exception e){

        }
        return null;
    }

    /**
     *  加载购物车数据ANT
     */
    final void loadCartData(){
        // The delayed message is queued before the request is posted.
        messageHandler.sendEmptyMessageDelayed(LOAD_DATA_MESSAGE,500);
        Ant.i("-------------这是购物车的加载数据的方法-------------------");
        AntViewUtils.showProgress(getActivity(), false); // load data
        Map<String, Object> params = UserSession.buildSessionParams();
        Ant.i(params.toString());
        // A fresh helper replaces the field, so the later collect, delete and quantity posts use
        // this instance.
        httpHelper = new HttpHelper();
        httpHelper.postJson(getActivity(), UrlUtils.CART_LIST_URL, BACK_DATA_TAG, params);
        // The callback is attached after postJson is called, following the same order as every
        // other request in this class.
        httpHelper.setListener(new CarDataCallback(this));
    }

    /**
     * 显示登录的dialog
     */
    private void showLoginDialog (){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("系统信息");
        builder.setMessage("抱歉，您还没有登录，亲，先登录后浏览");
        builder.setPositiveButton("去登录",new CarLoginDialogListener(this));
        builder.setNegativeButton("再看看", new CarGoShoppingDialogListener(this));
        // The dialog cannot be cancelled; one button goes to login and the other goes back to
        // shopping.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 检测登录
     * @return 是否已登录
     */
    public boolean checkLogin(){
        boolean isLogin = true;
        // Logged in means both sid and uid are non-empty; otherwise the dialog shows and the
        // method returns false.
        if (TextUtils.isEmpty(UserSession.session.sid) || TextUtils.isEmpty(UserSession.session.uid)) {
            showLoginDialog();
            isLogin = false;
        }
        return isLogin;
    }

    class CarItemAdapter extends BaseAdapter{
        final CarFragment fragment = CarFragment.this;
        /**
         * Indexed by getView: 0 for not sold alone, 1 for deleted, 2 for no stock, 3 for off sale.
         */
        int [] stateIcons = {R.mipmap.car_pic_jinzhi,R.mipmap.car_pic_xj,
                R.mipmap.car_pic_wuhuo,R.mipmap.car_pic_wuxiao};

        public void refreshView(){
            try{

                // Totals are recalculated before notifyDataSetChanged, so they use the
                // unavailableRecIds left by the previous draw.
                recalcTotals();
                int goodCount = cartData.getData().getGoods_list().size();
                Ant.i("这是购物车的数据大小------》"+goodCount);
                updateToolbar(goodCount > 0);
                notifyDataSetChanged();
                //将当前的数据保存到Data中  AntData;
                AntData.selectedItem = cartData;
            }catch (NullPointerException e){
                // A NullPointerException here (for example cartData still null) hides the toolbars
                // and skips updating the select-all box.
                updateToolbar(false);
                return;
            }
            boolean isAllSelected = isAllChecked();
            // The select-all box follows isAllChecked after each refresh.
            if(isAllSelected) //如果全选，则恢复，否则重置
                checkAllBox.setChecked(true);
            else
                checkAllBox.setChecked(false);
            Ant.i("this is set--------->"+ AntDataTag.gson.toJson(disedRecIds));
        }

        /*
         * 重新计算购物车中商品数、总价及选中的商品数
         */
        final void recalcTotals() {
            // Without flags the labels keep their previous values.
            if (checkedStates == null){
                return;
            }

            totalPrice = 0.0;
            selectedCount = 0;
            totalGoodsCount = 0;
            int fGoodsCount = 0;
            for (int i = 0; i < checkedStates.size(); i++) {
                CarItemModel.DataEntity.GoodsListEntity entity
                        = cartData.getData().getGoods_list().get(i);
                // Rows already drawn as unavailable add neither to totalGoodsCount nor to the
                // price.
                if (unavailableRecIds.contains(entity.getRec_id())) {
                    continue;
                }

                // goods_number must be an integer string; Integer.parseInt throws on anything
                // else.
                int goodsCnt = Integer.parseInt(entity.getGoods_number());
                totalGoodsCount += goodsCnt;
                if (checkedStates.get(i)) {
                    fGoodsCount++;
                    selectedCount += goodsCnt;
                    // Price times quantity: price "12.50" with number "2" adds 25.0 to totalPrice
                    // and 2 to selectedCount.
                    totalPrice += Double.parseDouble(entity.getGoods_price())
                            * Double.parseDouble(entity.getGoods_number());
                }
            }

            boolean isAllChecked = isAllChecked();
            // onSelectionChanged receives the unit total and whether it is positive; its body in
            // this class is empty.
            if (totalGoodsCount > 0) {
                onSelectionChanged(totalGoodsCount,true);
            } else {
                onSelectionChanged(0,false);
            }
            // The price is formatted by the app's own TextUtils, not android.text.TextUtils, hence
            // the fully qualified name.
            String price = sys.com.shuoyishu.Utils.TextUtils.formatPrice(totalPrice);
            totalPriceText.setText("￥" + price);
            String payTitle = String.format(getResources().getString(R.string.fragment_car_radion_text_jiesuan),
                    selectedCount);
            payButton.setText(payTitle);
            String deleteTitle = String.format(getResources().getString(R.string.fragment_car_radion_text_delete),
                    selectedCount);
            deleteButton.setText(deleteTitle);
            if(selectedCount < checkedStates.size()) {
                checkAllBox.setSelected(false);
                Ant.i("set cheackAll selected for false");
            }
        }

        /*
         * 检查是否已经全选
         */
        public boolean isAllChecked() {
            int checked = 0;
            if (checkedStates != null) {
                for (int i = 0; i < checkedStates.size(); i++) {
                    if (checkedStates.get(i)) {
                        checked += 1;
                    }
                }
            }

            // 全选的条件：选中的商品数等于商品总数减去无效商品数
            boolean allChecked = (checkedStates == null) || (disedRecIds == null)
                    || (checked == checkedStates.size() - disedRecIds.size());

            Ant.e("===="+allChecked+"==========   "+checked+"   ====");
            return allChecked;
        }

        @Override
        public int getCount() {
           // Returns 0 if cartData, its data or its goods list is null.
           int count = 0;
            if (cartData != null && cartData.getData() != null && cartData.getData()
                    .getGoods_list() != null ) {
              int dataCount = cartData.getData().getGoods_list().size();
                 if(dataCount >= 0){
                    count = dataCount;
               }
           }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // No null check here; the list only asks for items at positions below getCount.
            return cartData.getData().getGoods_list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarItemViewHolder holder;
            // Views are inflated once and reused through the tag. A reused row clears its state
            // image first so the previous row's icon does not linger.
            if(convertView == null){
                holder = new CarItemViewHolder();
                convertView = LayoutInflater.from(getActivity()).
                        inflate(R.layout.fragment_car_listview_item_ant,null);
                holder.image      = (ImageView) convertView.findViewById(R.id.fragment_car_listVidew_imageView01);
                holder.stateImage = (ImageView) convertView.findViewById(R.id.fragment_car_listVidew_item_state_image);
                holder.checkBox   = (CheckBox) convertView.findViewById(R.id.fragment_car_listVidew_checkbox);
                holder.nameText   = (TextView) convertView.findViewById(R.id.fragment_car_listVidew_item_name);
                holder.editText   = (TextView) convertView.findViewById(R.id.fragment_car_listVidew_item_edit);
                holder.specText   = (TextView) convertView.findViewById(R.id.fragment_car_listVidew_item_guige);
                holder.priceText  = (TextView) convertView.findViewById(R.id.fragment_car_listVidew_item_price2);
                holder.numberPicker = (CustomerNumberPicker) convertView.findViewById(R.id.ant_product_number_details);
                holder.carUi      = (CustomerCarUI) convertView.findViewById(R.id.car_fragement_details_ui);
                holder.typeText   = (TextView) convertView.findViewById(R.id.fragment_car_listVidew_item_pro_type);
                holder.layout     = (LinearLayout) convertView.findViewById(R.id.fragment_car_listVidew_linearLayout);
                convertView.setTag(holder);
            }else{
                holder = (CarItemViewHolder) convertView.getTag();
                holder.stateImage.setImageBitmap(null);
            }
            List<CarItemModel.DataEntity.GoodsListEntity> goodsList = cartData.getData().getGoods_list();
            CarItemModel.DataEntity.GoodsListEntity entity    =  goodsList.get(position);
            holder.checkBox.setTag(position);

            // New listeners are bound on every call with the current position and entity, so a
            // recycled view acts on the row it now shows.
            holder.checkBox.setOnCheckedChangeListener(new GoodsCheckChangeListener(this,position));
            holder.checkBox.setOnClickListener(new GoodsCheckClickListener(this,entity));

            if (checkedStates != null && position < checkedStates.size()) {
                // setChecked runs after the new change listener is attached, so Android calls that
                // listener whenever the recycled box's state differs from the stored flag.
                holder.checkBox.setChecked(checkedStates.get(position));
            }
            ImagLoaderHelper.displayImage(entity.getGoods_img(), holder.image);
            // Type "0" gets the rental suffix and GoodsDetailClickListener; type "1" gets no
            // suffix and ProductionDetailClickListener.
            if ("0".equals(entity.getType())) {
                holder.typeText.setText(getTypeSuffix(TYPE_RENT));
                holder.layout.setOnClickListener(new GoodsDetailClickListener(this,entity,position));
            } else if ("1".equals(entity.getType())) {
                holder.typeText.setText(getTypeSuffix(TYPE_NORMAL));
                holder.layout.setOnClickListener(new ProductionDetailClickListener(this,entity, position));
            }
            holder.stateImage.setVisibility(View.VISIBLE);
            // The checks run in the same order as initCheckedStates (deleted, off sale, not sold
            // alone, stock "0"), and the first match picks the icon.
            itemState = 1;
            if("1".equals(entity.getIs_delete())){
                holder.stateImage.setImageResource(stateIcons[1]);
                itemState = -1;
                statusText = "无货";
            }else if("0".equals(entity.getIs_on_sale())){
                holder.stateImage.setImageResource(stateIcons[3]);
                itemState = -1;
            }else if("0".equals(entity.getIs_alone_sale())){
                holder.stateImage.setImageResource(stateIcons[0]);
                itemState = -1;
            }else if("0".equals(entity.getGoods_stock())){ //库存也不足
                holder.stateImage.setImageResource(stateIcons[2]);
                itemState = -1;
            }

            // An unavailable row keeps a usable checkbox only in edit mode, where it can be chosen
            // for deletion. Its quantity picker is hidden, and its rec_id joins unavailableRecIds
            // so recalcTotals skips it.
            if(itemState == -1 ){
                if(isCheckMode){
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setEnabled(true);
                }else{
                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.checkBox.setEnabled(false);
                }

                holder.numberPicker.setVisibility(View.INVISIBLE);
                unavailableRecIds.add(entity.getRec_id()); //添加到无效数据中
            }else{
                holder.stateImage.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.numberPicker.setVisibility(View.VISIBLE);
                unavailableRecIds.remove(entity.getRec_id());
                holder.checkBox.setEnabled(true);
            }

            holder.nameText.setText(entity.getGoods_name());
            holder.editText.setText("");
            List<CarItemModel.DataEntity.GoodsListEntity.GoodsAttrEntity> attrEntityList =
                    entity.getGoods_attr();
            String guige = "";
            String zhongleis = "";
            // Values of the attributes named "种类" and "规格" are collected, and a later attribute
            // with the same name overwrites an earlier one. With 规格 "30" and 种类 "A" the text reads
            // "30cm  A". A non-null list with neither attribute still shows "cm  ".
            if (attrEntityList != null) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < attrEntityList.size(); i++) {
                    CarItemModel.DataEntity.GoodsListEntity.GoodsAttrEntity attrEntity = attrEntityList.get(i);
                    if ("种类".equals(attrEntity.getName())) {
                        zhongleis = attrEntity.getValue();
                        continue;
                    }
                    if ("规格".equals(attrEntity.getName())) {
                        guige = attrEntity.getValue();
                        continue ;
                    }
                }
                holder.specText.setVisibility(View.VISIBLE);
                holder.specText.setText(guige+"cm  "+zhongleis);
            } else {
                holder.specText.setVisibility(View.GONE);
            }
            holder.priceText.setText("￥" + entity.getGoods_price());

            //start for set number picker
            holder.numberPicker.setTag(""+position);
            // goods_number is parsed again here, so it must be an integer string for the row to
            // draw.
            holder.numberPicker.setOnlyNumber(Integer.parseInt(entity.getGoods_number()));
            holder.numberPicker.setListener(new GoodsNumberChangeListener(this,goodsList,position));
         //获取自定义
            holder.carUi.setVisible(false);
            holder.carUi.setOnClickListener(new ItemPositionClickListener(this,position));
            // DIY rows fill carUi from this row's raw JSON parsed as PackageDetailsModel. Type "0"
            // keeps the rental suffix, while any other type gets the DIY suffix. Row clicks go to
            // EmptyClickListener instead of a detail listener.
            if("package_diybuy".equals(entity.getExtension_code())){ //如果是DIY的商品，则重新设置相关的数据。
                holder.carUi.setVisible(true);
                String type = entity.getType();
                if(type.equals("0")){
                    holder.typeText.setText(getTypeSuffix(TYPE_RENT));
                }else{
                    holder.typeText.setText(getTypeSuffix(TYPE_DIY));
                }
                JSONObject object = getGoodsJson(position);
                PackageDetailsModel detailsModel = gson.fromJson(object.toString(), PackageDetailsModel.class);
                holder.carUi.setData(detailsModel);
                holder.layout.setOnClickListener(new EmptyClickListener(this));
            }

            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs only when a view is first inflated.
         */
        class CarItemViewHolder{
            ImageView  image,stateImage;
            CheckBox   checkBox;
            TextView   nameText,editText,specText,priceText,typeText;

            CustomerNumberPicker numberPicker;
            CustomerCarUI carUi;
            LinearLayout layout;
        }
    }

    public void onSelectionChanged(int position, boolean checked) {
    }

    public void updateToolbar(boolean isFull){
        // The bottom toolbars and the "编辑" text appear only when isFull is true, the cart has at
        // least one row and edit mode is off. In edit mode with rows, nothing changes. Every other
        // case clears the right text and hides the toolbars.
        if (isFull) {
            if (cartData != null && cartData.getData() != null && cartData.getData().getGoods_list
                    () != null && cartData.getData().getGoods_list().size() >= 1) {
                if (!isCheckMode) {
                    toolbarsLayout.setVisibility(View.VISIBLE);
                    toolBar.replaceRightText("编辑",0);
                    editToolbar.setVisibility(View.GONE);
                    normalToolbar.setVisibility(View.VISIBLE);
                }
            } else {
                toolBar.replaceRightText("",0);
                toolbarsLayout.setVisibility(View.GONE);
            }
        } else {
            toolBar.replaceRightText("",0);
            toolbarsLayout.setVisibility(View.GONE);
        }
    }

    final int countChecked(){
        int num = 0;
        // Counts checked rows, unlike selectedCount, which counts units.
        for(int i=0;i<checkedStates.size();i++){
            if(checkedStates.get(i)){
                num++;
            }
        }
        Ant.i("用户选择的宝贝有："+num);
         return num;
    }

    /**
     * 收集选中的商品信息
     */
    public void collectSelectedGoods() {
        List<Map<String, Object>> goodsList = new ArrayList<>();
        // Each checked row becomes a map with goods_id and goods_type, and extension_code is added
        // only for package_diybuy rows. Two checked rows, one of them DIY, give two maps, only one
        // of which has extension_code.
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(i)) {
                CarItemModel.DataEntity.GoodsListEntity entity
                        = cartData.getData().getGoods_list().get(i);
                Map<String, Object> goods = new HashMap<>();
                goods.put("goods_id", entity.getGoods_id());
                goods.put("goods_type",  entity.getType());

                if (entity.getExtension_code().equals("package_diybuy")) {
                    goods.put("extension_code", entity.getExtension_code());
                }

                goodsList.add(goods);
            }
        }
        Map<String, Object> params = UserSession.buildSessionParams();
        params.put("collectlist", goodsList);
        Ant.i(gson.toJson(params));
        httpHelper.postJson(getActivity(), UrlUtils.COLLECT_URL, COLLECTION_TAG, params);
        httpHelper.setListener(new CollectionCallback(this));
    }

    /*
 * 删除商品
 * @param all 是否先弹出确认框
 */
    public void confirmDeleteItem(final int position, boolean all) {
        // If all is true, the row is deleted only after the dialog's positive button; otherwise it
        // is deleted at once.
        if (all) {
            // 确认后进行删除操作
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("系统提示");
            builder.setMessage("您是否要删除该数据");
            builder.setPositiveButton("确定", new CarDeleteItemDialogListener(this,position));
            builder.setNegativeButton("取消", new CarDeleteCancelListener(this));
            builder.show();
        } else {
            // 直接进行删除操作
            deleteItem(position);
        }
    }

    /*
     * 删除商品
     * @param position
     */
    public void deleteItem(int position) {
        // Returns without posting if there is no cart data or goods list, or if the row at
        // position is null.
        if(cartData == null) return;
        if(cartData.getData().getGoods_list() == null) return;
        CarItemModel.DataEntity.GoodsListEntity entity
                = cartData.getData().getGoods_list().get(position);
        if(entity == null) return;
        Map<String, Object> sessionParams = UserSession.buildSessionParams();
        sessionParams.put("goods_type",entity.getType());
        sessionParams.put("rec_id",entity.getRec_id());
        httpHelper.postJson(getActivity(), UrlUtils.DELETE_ITEM_URL, "data", sessionParams);
        httpHelper.setListener(new EmptyCallback(this));
    }

    /*
     * 更新商品选购数量
     * @param position
     */
    public void updateItemNumber(int position, int number) {
        //step ------>  获取宝贝的ID；
        Map<String, Object> params = UserSession.buildSessionParams();
        // Identifies the row to the server by goods_type and rec_id and sends the new quantity as
        // new_number.
        CarItemModel.DataEntity.GoodsListEntity entity
                = cartData.getData().getGoods_list().get(position);
        params.put("goods_type", entity.getType());
        params.put("rec_id", entity.getRec_id());
        params.put("new_number", number);
        httpHelper.postJson(getActivity(), UrlUtils.UPDATE_NUMBER_URL, "data", params);
        httpHelper.setListener(new CarUpdateCallback(this));
    }

    //实现其他两个父类的接口函数

    @Override
    public void onToolbarClick(View v, View parent, int index, String type) {
        // Acts only when the cart has rows and the click is on the right item at index 0. It flips
        // both mode flags, swaps the bottom toolbars and the right text, and then calls
        // applyCheckAll, which reads the new isCheckMode.
        if(cartData != null && cartData.getData() != null && cartData.getData()
                .getGoods_list() != null && cartData.getData().getGoods_list().size() >= 1){
            if(index == 0 && "right".equals(type)){
                Ant.i("不要惦记我  *)*");
                //start for change edit
                if(isNormalMode){
                    isNormalMode = false;
                    toolBar.replaceRightText("确定",0);
                    editToolbar.setVisibility(View.VISIBLE);
                    normalToolbar.setVisibility(View.GONE);
                    isCheckMode = true;
                    applyCheckAll();
                }else{
                    isNormalMode = true;
                    isCheckMode = false;
                    toolBar.replaceRightText("编辑",0);
                    editToolbar.setVisibility(View.GONE);
                    normalToolbar.setVisibility(View.VISIBLE);
                    applyCheckAll();
                }
            }
        }
    }

    /**
     * 切换编辑模式时保存或恢复选中状态
     */
    public void applyCheckAll(){
        // Entering edit mode starts with nothing checked. Leaving it restores the saved
        // normal-mode selection while it still matches the rows.
        if(cartData != null&& cartData.getData() != null && cartData.getData().getGoods_list() != null){

            List<CarItemModel.DataEntity.GoodsListEntity> goodsList = cartData.getData().getGoods_list();
            if(isCheckMode){
                // The normal-mode list itself is set aside, not a copy, and edit mode starts with
                // every row unchecked.
                savedCheckedStates = checkedStates;
                checkedStates = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    checkedStates.add(false);
                }
                checkAllBox.setChecked(false);
            }else if(savedCheckedStates != null && savedCheckedStates.size() == goodsList.size()){
                checkedStates = savedCheckedStates;
            }else{
                checkedStates = new ArrayList<>();
                for (int i = 0; i < goodsList.size(); i++) {
                    checkedStates.add(false);
                }
            }
            // Recalculates totals and redraws so the labels and checkboxes match the new flags.
            carItemAdapter.refreshView();
        }
    }

    @Override
    public void onAction(View v,int state,String result) {
        Ant.i("this is state clickListener------>"+result);
        // Only the "RELOAD" result is handled: it refetches the cart when the network is up and
        // shows a toast otherwise.
        if(result.equals("RELOAD")){
            if(SysApplication.networkConnected){
                loadCartData();
            }else{
                showToast("网络不可用");
            }
        }
    }
}
