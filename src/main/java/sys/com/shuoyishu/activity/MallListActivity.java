/*
 * Shows a goods list for the goods id passed in the launching Intent, with sorting tabs, a size
 * dropdown, a filter drawer and a grid/list toggle. onCreate injects views, sends the first list
 * request and the filter-options request, then builds the layout manager, popup and listeners.
 * Every request goes through one HttpHelper whose listener is this activity, and
 * onSuccess/onFailure branch on the request tag: mall_list replaces goodsList, mall_goods_loadmore
 * appends to it, and mall_goods_filter fills the drawer options. sortType, goodsId and the
 * drawer's current selection are shared state that every list request reads.
 */
package sys.com.shuoyishu.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.MallListAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.Goods;
import sys.com.shuoyishu.bean.GoodsDesc;
import sys.com.shuoyishu.bean.ListOptions;
import constants.ItemViewType;
import constants.LayoutMode;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.OnTitleClickListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomListTitle;
import sys.com.shuoyishu.ui.CustomOptions;
import sys.com.shuoyishu.ui.CustomRadioButton;
import sys.com.shuoyishu.ui.CustomToolBar;
import sys.com.shuoyishu.ui.CustomViewState;

public class MallListActivity extends AppCompatActivity implements View.OnClickListener, AddressActionListener,ItemClickListener, OnTitleClickListener, ToolbarListener, ResponseListener {
    /**
     * Built once in initPopupWindow with sortLabels as its rows, and shown under titleView when
     * the title sends action 3.
     */
    PopupWindow popupWindow;//下拉窗口
    /**
     * 列表模式
     */
    private LayoutMode layoutMode =LayoutMode.GRID;//默认网格模式
    /**
     * 侧模菜单
     */
    @ViewId(viewId = R.id.drawer)private DrawerLayout drawerLayout;
    /**
     * view tree
     */
    @ViewId(viewId= R.id.relative)private RelativeLayout container;
    @ViewId(viewId = R.id.toolbar)private CustomToolBar toolBar;
    @ViewId(viewId = R.id.cancel)private TextView cancelButton;
    @ViewId(viewId = R.id.confirm) private TextView confirmButton;
    @ViewId(viewId=R.id.state) CustomViewState stateView;
    @ViewId(viewId=R.id.option) CustomOptions optionsView;
    @ViewId(viewId=R.id.title) CustomListTitle titleView;
    /**
     * 网络请求
     */
    private HttpHelper httpClient;
    /**
     * 列表
     */
    @ViewId(viewId = R.id.gridview)private PullToRefreshRecyclerView recyclerView;
    /**
     * 清空选项按钮
     */
    @ViewId(viewId = R.id.clean_text) private TextView cleanButton;

    /**
     * Sent as the sort parameter of every list request. Title actions 0 and 1 set it to 0 and 1,
     * and price clicks set 2 or 3. Drawer confirm and reload reuse it, so they keep the current
     * ordering.
     */
    int sortType;//排序
    /**
     * Starts false to match the GRID default and spanCount 2. The right toolbar button flips it.
     */
    private boolean isListMode;
    /**
     * Replaced by a new map on each request, so keys from the filter request never leak into a
     * list request.
     */
    private HashMap<String,Object> requestParams;
    private String logTag = "MallListActivity";
    private MallListAdapter adapter;
    /**
     * One list instance handed to every adapter this activity creates. mall_list clears and
     * refills it in place, and load-more appends to it, so notifyDataSetChanged is enough to show
     * the change.
     */
    private List<Goods> goodsList =new ArrayList<>();
    private CustomRadioButton sortButton;
    private Drawable sortIcon;
    String[] sortLabels = { "宽度最大","宽度最小","高度最大","高度最小" };
    int sortMode;
    int pageNumber = 1;
    private String goodsId;
    private ArrayList<String> tabTitles;

    private GridView gridView;
    int pageSize = 10;
    /**
     * Tracks the last price click: true means the list was last sorted ascending, so the next
     * click sorts descending. Tabs 0, 1 and 3 reset it to false, so a price click after them
     * starts ascending.
     */
    boolean priceAscending;
    /**
     * Action codes compared against the values titleView sends to onTitleClick; 0 to 4 are used
     * there, and CODE_1 is also reused as the first page number.
     */
    private final static int CODE_0 = 0;
    private final static int CODE_1 =  1;
    private final static int CODE_2 = 2;
    private final static int CODE_3 = 3;
    private final static int CODE_4 = 4;
    private final static int CODE_5 = 5;
    private final static int CODE_6 = 6;
    private final static int CODE_7 = 7;
    private View popupView;
    private ListView popupList;
    private boolean popupShowing;
    /**
     *列表展现模式
     */
    private int spanCount = 2;

    /**
     * Opening targets the end-side drawer; closing closes every open drawer.
     */
    public void setDrawerOpen(boolean open) {
        if (open) drawerLayout.openDrawer(Gravity.END);
        else drawerLayout.closeDrawers();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_list);
        // A null root resolves @ViewId fields against the activity's own layout, so this must run
        // before any injected field is used below.
        ViewHelp.injectViews(this, null);
        toolBar.setToolbarListener(this);
        toolBar.addLeftImage(R.mipmap.icon_back);//返回
        toolBar.setMiddleSearch(false);
        toolBar.addRightImage(R.mipmap.ic_liebiao);//第一种列表
        stateView.setStateListener(this);
        titleView.setListener(this);
        httpClient = new HttpHelper();
        httpClient.setListener(this);
        // Must come before the requests, because both requests read goodsId, which initViews sets.
        initViews();
        if (SysApplication.networkConnected) {//网络连接
            // States used here: STATE_LOAD while a request is pending, STATE_NETWORK when offline or when the list
            // request failed, STATE_HIDDEN once goods are shown.
            stateView.setState(CustomViewState.STATE_LOAD);
            // Loads page 1 with the drawer's current selection as the filter.
            requestGoodsList(1, pageSize, "mall_list", sortType, optionsView.getSelectData());
            requestFilterData();
        }else{stateView.setState(CustomViewState.STATE_NETWORK);}
        // Installs the layout manager now; the adapter is attached only when the first mall_list
        // response arrives.
        setSpanCount(spanCount);
        initPopupWindow();//初始化下拉列表
        // Runs after initViews, so the injection pass over the drawer view has already set its
        // fields.
        bindListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        readGoodsId();//商品id
        View innerView = LayoutInflater.from(this).inflate(R.layout.fragment_drawer, null);//商品过滤过程
        // A second injection pass over the inflated drawer view resolves fields whose ids are in
        // fragment_drawer rather than in the activity layout.
        ViewHelp.injectViews(this, innerView);
        container.addView(innerView);
    }

    /**
     * 注册控件监听事件
     */
    private void bindListeners() {
        cleanButton.setOnClickListener(this);  //清空所有筛选出来的条件
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        recyclerView.setOnPullDownToRefreshListener(new MallListRefreshListener(this));//刷新
        drawerLayout.setDrawerListener(new MallListDrawerListener(this));//过滤
    }

    private void setSpanCount(int spanCount) {
        // Each call creates a new manager, and the grid/list toggle depends on that to change the
        // column count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setRefreshMode(Mode.PULL_FROM_END);//仅支持从列表底部拉动
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 读取从其他地方传入的商品id
     */
    private void readGoodsId() {
         // Requires the launching Intent to carry an extras Bundle. If goods_id is missing,
         // goodsId stays null and is sent as null in the id parameter.
         goodsId = getIntent().getExtras().getString("goods_id");
    }

    /**
     * 清空，取消，确定按钮的监听事件
     */
    @Override
    public void onClick(View v){
        // Confirm acts only while online; offline, the drawer stays open and nothing is requested.
        switch(v.getId()){
            case R.id.confirm:
                if (SysApplication.networkConnected) {
                    pageNumber = 1;
                    requestGoodsList(1, pageSize, "mall_list", sortType, optionsView.getSelectData());
                    setDrawerOpen(false);
                }
                break;
            case R.id.cancel:
                setDrawerOpen(false);
                break;
            case R.id.clean_text:
                // Clears the drawer selection only; the list is not reloaded until confirm.
                if (optionsView != null) optionsView.resetSelection();
                break;
        }
    }

    /**
     * 请求条件过滤
     */
    public void  requestFilterData(){
        requestParams = new HashMap<>();
        requestParams.put("id",goodsId);
        // The response comes back to onSuccess under the tag mall_goods_filter and fills the
        // drawer options.
        httpClient.postJson(this, UrlUtils.GOODS_FILTER,"mall_goods_filter", requestParams);
    }


    /**
     * 接口接收数据
     * @param tag
     */
    @Override
    public void onSuccess(JSONObject response, String tag) {
        if (tag.equals("mall_list")) {
            GoodsDesc info = JsonUtils.getObject("data", response, GoodsDesc.class);
            // A mall_list response replaces the whole list. If data or its goods is missing, the
            // list is left empty, yet the state view is still hidden, so an empty list is shown.
            goodsList.clear();
            if (info != null && info.goods != null) {
                List<Goods> tempList = info.goods;
                goodsList.addAll(tempList);
            }
            // The first response creates and attaches the adapter; later responses only notify it,
            // because it already holds goodsList.
            if(adapter==null) {
                adapter = new MallListAdapter(this, goodsList);
                adapter.setListener(this);
                adapter.setViewMode(layoutMode);
                recyclerView.setAdapter(adapter);
            }else {
                adapter.notifyDataSetChanged();
            }
            stateView.setState(CustomViewState.STATE_HIDDEN);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (tag.equals("mall_goods_loadmore")) {//上拉加载更多
            recyclerView.onRefreshComplete();
            GoodsDesc info = JsonUtils.getObject("data", response, GoodsDesc.class);//转换为实体对象
            // An empty or missing page marks the footer complete instead of appending anything.
            if (info != null && info.goods != null && info.goods.size() > 0) {
                List<Goods> tempList = info.goods;
                if(goodsList!=null) goodsList.addAll(tempList);//追加
                if(adapter!=null)adapter.notifyDataSetChanged();
            } else {
                recyclerView.setFooterComplete();//加载全部完毕
            }
        } else if (tag.equals("mall_goods_filter")) {
            ListOptions info = JsonUtils.getObject("data", response, ListOptions.class);
            optionsView.setOptionData(info.filter_attr);
        }
    }

    @Override
    public void onFailure(Request error, String tag) {
        // Only a failed mall_list request shows the network state and hides the list. Failed
        // load-more and filter requests just stop the refresh indicator.
        if (tag.equals("mall_list")) {
            stateView.setState(CustomViewState.STATE_NETWORK);
            recyclerView.setVisibility(View.GONE);
        }
        recyclerView.onRefreshComplete();
    }

    /**
     * create request params and get response data
     *
     * @param pageIndex
     * @param pageSize
     * @param reqTag
     * @param filter
     */
    final void requestGoodsList(int pageIndex, int pageSize, String reqTag, int sortMode, List<Map<String, String>> filter) {
        // Pagination is nested as string values; for example page 1 with size 10 sends
        // {"page":"1","count":"10"}.
        HashMap<String, String> pagination = new HashMap<>();
        pagination.put("page", String.valueOf(pageIndex));
        pagination.put("count", String.valueOf(pageSize));

        //商品列表
        requestParams = new HashMap<>();
        requestParams.put("id",goodsId);
        requestParams.put("pagination", pagination);
        requestParams.put("sort", sortMode);
        // The filter key is left out entirely when the selection is null or empty.
        if (filter != null && filter.size() > 0) requestParams.put("filter",  filter);
        httpClient.postJson(this, UrlUtils.GOODS_LIST, reqTag, requestParams);
    }

    /**
     * 设置排序icon
     *
     * @param resId
     */
    final void setSortIcon(@DrawableRes int resId) {
        // sortButton is set only by a price click (action 2), so before the first price click this
        // does nothing.
        if (sortButton == null) return;
        sortIcon = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the bounds exactly as given, so they are set to the
        // drawable's minimum size first.
        sortIcon.setBounds(0, 0, sortIcon.getMinimumWidth(), sortIcon.getMinimumHeight());
        sortButton.setCompoundDrawables(null, null, sortIcon, null);
    }

    @Override
    public void onTitleClick(View view, int action) {
        // Action 4 only opens the drawer. Actions 0 to 2 change the sort and then fall through to
        // one shared reload, while action 3 only toggles the size popup.
        if (action ==CODE_4) {//侧拉框
           setDrawerOpen(true);
        } else {
            // Tabs 0 and 1 uncheck the size item (3), restore its label and reset the price
            // direction and icon.
            if (action ==CODE_0) {
                sortType =CODE_0;
                titleView.setSizeText("尺寸");
                titleView.setItemChecked( CODE_3,false);
                priceAscending = false;
                pageNumber =CODE_1;
                sortMode =CODE_0;
                setSortIcon(R.mipmap.price_asc_nusel);
            } else if (action ==CODE_1) {
                titleView.setItemChecked(CODE_3, false);
                sortType =CODE_1;
                titleView.setSizeText("尺寸");
                priceAscending = false;
                pageNumber =CODE_1;
                sortMode =CODE_1;
                setSortIcon(R.mipmap.price_asc_nusel);
            } else if (action ==CODE_2) {//价格排序，升降切换
                titleView.setItemChecked(CODE_3,false);
                titleView.setSizeText("尺寸");
                pageNumber =CODE_1;
                sortButton = (CustomRadioButton) view;
                // Trace: the first price click sees false, so it sets sortType 2, the ascending
                // icon and the flag true; the second click sets sortType 3, the descending icon
                // and the flag false.
                if (priceAscending) {
                    sortType =CODE_3;
                    priceAscending = false;
                    Drawable icon = getResources().getDrawable(R.mipmap.price_desc);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    sortButton.setCompoundDrawables(null, null, icon, null);
                } else {
                    sortType =CODE_2;
                    priceAscending = true;
                    Drawable icon = getResources().getDrawable(R.mipmap.price_asc);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    sortButton.setCompoundDrawables(null, null, icon, null);
                }
                sortMode =CODE_2;
            } else if (action ==CODE_3) {//尺寸下拉列表
                pageNumber =CODE_1;
                priceAscending = false;
                if (popupWindow != null) {
                    if (popupShowing) {
                        popupWindow.dismiss();
                        popupShowing = true;
                    } else {
                        popupWindow.showAsDropDown(titleView);
                        setSortIcon(R.mipmap.price_asc_nusel);
                        popupShowing = false;
                    }
                }
                // Returns before the shared request below, so opening or closing the dropdown
                // fetches nothing.
                return;
            }
            // Common reload for actions 0, 1 and 2, always starting from page 1.
            if (SysApplication.networkConnected) {
                stateView.setState(CustomViewState.STATE_LOAD);
                requestGoodsList(1, pageSize, "mall_list", sortType, optionsView.getSelectData());
            } else {
                Toast.makeText(this,"当前无网络",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * init popup window
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initPopupWindow() {
        if (popupView == null) {
            popupView = LayoutInflater.from(this).inflate(R.layout.custom_listtitle_popupwindow,
                    null);
            popupList = (ListView) popupView.findViewById(R.id.listview);
            popupList.setAdapter(new ArrayAdapter<>(this, R.layout.activity_list_item, R.id.text, sortLabels));
            popupList.setOnItemClickListener(new MallListSortItemClickListener(this));
            // The popup spans the whole screen, and its translucent background dims the list
            // behind the dropdown.
            popupWindow = new PopupWindow(popupView, SysApplication.screenWidth, SysApplication.screenHeight);
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#b0000000"));// 实例化一个ColorDrawable颜色为半透明
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setFocusable(true);// 必须设置true否则失效
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new MallListPopupDismissListener(this));//消散
        }
    }

    /**
     * 顶部栏的监听方法
     */
    @Override
    public void onToolbarClick(View view, View parentView, int index, String tag) {
        if (tag.equals("left")) {//返回按钮
            switch (index) {
                case 0:
                    finish();
                    break;
            }
        } else if (tag.equals("middle")) {//搜索框
            startActivity(new Intent(this, SearchActivity.class));
        } else if (tag.equals("right")) {//选择列表模式
            switch (index) {
                case 0:
                    if (goodsList == null) return;
                    // Read before the manager is replaced, because the new manager starts at the
                    // top; scrollToPosition below restores this position.
                    int firstVisibleItem = getFirstVisibleItem();
                    // A fresh adapter is attached so item views are created anew for the new
                    // layoutMode, and it still shares goodsList.
                    adapter = new MallListAdapter(this, goodsList);
                    adapter.setListener(this);
                    if(isListMode) {//切换为网格形式
                        layoutMode = LayoutMode.GRID;
                        spanCount = 2;
                        toolBar.replaceRightItem(R.mipmap.ic_liebiao, 0, ItemViewType.IMG);
                        isListMode=false;
                    }else {
                        layoutMode =LayoutMode.LIST;
                        spanCount =1;
                        toolBar.replaceRightItem(R.mipmap.ic_grid, 0, ItemViewType.IMG);
                        isListMode=true;
                    }
                    // Trace from grid: isListMode false leads to LIST, 1 column and the grid icon;
                    // pressing again returns to GRID with 2 columns.
                    adapter.setViewMode(layoutMode);
                    setSpanCount(spanCount);

                    recyclerView.setAdapter(adapter);
                    recyclerView.scrollToPosition(firstVisibleItem);
                    break;
            }
        }
    }
    /**
     * The cast holds because setSpanCount always installs a GridLayoutManager. Without a
     * recyclerView this returns -1.
     */
    private int getFirstVisibleItem() {
        if (recyclerView == null) return -1;
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        return manager.findFirstVisibleItemPosition();
    }

    /**
     * 数据为空，请求出错状态View点击事件的回调(重新请求的操作)
     */
    @Override
    public void onAction(View stateView, int resId, String tag) {
        // RELOAD is the only tag handled here; it reloads page 1 with the current sort and
        // filters.
        if (tag.equals("RELOAD")) {
            if (SysApplication.networkConnected) {
                this.stateView.setState(CustomViewState.STATE_LOAD);
                requestGoodsList(1, pageSize, "mall_list", sortType, optionsView.getSelectData());
            } else {
                Toast.makeText(this,"当前无网络",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//关闭侧拉
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout == null) return super.onKeyDown(keyCode, event);
            // Back first closes the open drawer and consumes the key; only when the drawer is
            // closed does the default handling (finishing) run.
            if (drawerLayout.isDrawerOpen(container)) {
                drawerLayout.closeDrawers();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加入点击事件
     * @param view
     * @param position
     * @param clickItem
     * @param isSelected
     */
    @Override
    public void onItemClick(View view, int position, String clickItem, boolean isSelected) {
       // The clicked position is one above its goodsList index, so position 1 opens the first
       // goods. Its id is passed under goods_id, the same key readGoodsId reads.
       String id = goodsList.get(position-1).id;
        Intent intent = new Intent(MallListActivity.this,ProductionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id",id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
    }
}
