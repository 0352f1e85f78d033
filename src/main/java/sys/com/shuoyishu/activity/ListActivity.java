/*
 * Shows a pageable grid or list of rental goods for the goods id passed in the launching intent,
 * with sort tabs and a filter drawer. onCreate reads that id while building the drawer. Then, if
 * the network is up, it posts one request for the first page and one for the filter options. Both
 * replies come back to onSuccess or onFailure, which branch on the request tag: "list",
 * "list_load" or "rent_goods_filter". Sort taps, drawer confirmation and the retry action all
 * reissue the "list" request, whose reply replaces goodsList, while a "list_load" reply appends to
 * it. goodsList is shared with the adapter, so changes show up by notifying or recreating the
 * adapter.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import sys.com.shuoyishu.adapter.LeaseAdapter;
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

/**
 * 租赁商品列表
 *
 */
public class ListActivity extends AppCompatActivity implements View.OnClickListener, AddressActionListener, ItemClickListener,
        OnTitleClickListener,ToolbarListener,ResponseListener{

    private String TAG = "ListActivity";
    /**
     * Backing list handed to every LeaseAdapter created here; it is mutated in place and never
     * reassigned, so an adapter sees each change once notified.
     */
    private List<Goods> goodsList = new ArrayList<Goods>();
    private LeaseAdapter adapter;
    /**
     * Rebuilt from scratch by loadGoods and loadFilterOptions for every request, so it only ever
     * holds the most recent request's parameters.
     */
    private HashMap<String, Object> requestParams;
    private HttpHelper requester;
    /**
     * 每页条数
     */
    int pageSize = 10;
    /**
     * 从第一页开始
     */
    int page= 1;

    /**
     * viewMode, spanCount and isListLayout change together in onToolbarClick: GRID with 2 columns
     * while isListLayout is false, LIST with 1 column while it is true.
     */
    private LayoutMode viewMode = LayoutMode.GRID;
    private int spanCount = 2;
    private List<Fragment> fragments;
    @ViewId(viewId = R.id.gridview)
    private PullToRefreshRecyclerView recyclerView;
    @ViewId(viewId = R.id.relative)
    private RelativeLayout drawerContainer;
    @ViewId(viewId = R.id.toolbar)
    private CustomToolBar toolbar;
    @ViewId(viewId = R.id.drawer)
    private DrawerLayout drawerLayout;
    @ViewId(viewId = R.id.cancel)
    private TextView cancelButton;
    @ViewId(viewId = R.id.confirm)
    private TextView confirmButton;
    @ViewId(viewId = R.id.state)
    private CustomViewState stateView;
    /**
     * 筛选选项
     */
    @ViewId(viewId = R.id.option)
    CustomOptions options;
    /**
     * 内容title
     */
    @ViewId(viewId = R.id.title)
    CustomListTitle listTitle;
    @ViewId(viewId = R.id.clean_text)
    private TextView cleanButton;
    private String categoryId;
    /**
     * 商品id
     */
    private String goodsId;
    //是否为列表布局
    private boolean isListLayout;
    // ----- 商品排序 -----
    /* 默认排序 */
    private static final int SORT_DEFAULT = 0;
    /* 最新上架 */
    private static final int SORT_NEW = 1;
    /* 价格升序 */
    private static final int SORT_PRICE_ASC = 2;
    /* 价格降序 */
    private static final int SORT_PRICE_DESC = 3;

    /**
     * One of the SORT_ constants, starting at SORT_DEFAULT (0), and sent as the sort parameter of
     * every list request.
     */
    int sortType;
    /**
     * Direction of the last price sort: true after an ascending request, so the next price tap
     * asks for descending.
     */
    private boolean priceAscending;
    /**
     * The price tab, captured on the first price tap so its arrow icon can be swapped; null until
     * then, which resetPriceIcon checks.
     */
    private CustomRadioButton selectedSortButton;

    /**
     * 排序按钮的状态
     * 0：默认
     * 1：最新上架
     * 2：价格排序
     */
    int sortState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
             setContentView(R.layout.activity_list);
        // Injects annotated fields from the activity's own layout; the inflated drawer layout gets
        // a second injection pass in initDrawer.
        ViewHelp.injectViews(this,null);
        toolbar.setToolbarListener(this);
        toolbar.addLeftImage(R.mipmap.icon_back);//添加左上按钮
        toolbar.setMiddleSearch(false);
        toolbar.addRightImage(R.mipmap.ic_liebiao);
        listTitle.setListener(this);
        stateView.setStateListener(this);
            // The requester must exist with this activity as its listener before the first loads,
            // since both replies arrive through onSuccess and onFailure.
            requester = new HttpHelper();//初始化请求
            requester.setListener(this);
            // initDrawer also reads goodsId from the intent, so it has to run before loadGoods and
            // loadFilterOptions, which both send that id.
            initDrawer();
            if(SysApplication.networkConnected){
                //加载列表
                loadGoods(1,10,"list",sortType,null);
                //加载筛选项
                loadFilterOptions(goodsId);
            }else {
                // An offline start sends nothing and shows the network state view, from which the
                // user can retry through onAction.
                stateView.setState(CustomViewState.STATE_NETWORK);
            }
        // Installs the two-column GridLayoutManager that getFirstVisiblePosition later casts to.
        setGridSpan(spanCount);
        //初始化toolbar
        toolbar.setToolbarListener(this);
        // Runs last, after both injection passes have filled in the button and drawer fields.
        setListeners(); //设置视图监听器
    }

    /**
     * 设置抽屉窗口的开闭状态
     * @param toggle 开或关
     */
    public void setDrawerOpen(boolean toggle){
        // Opening targets the end-side drawer; closing closes every open drawer.
        if(toggle){
            drawerLayout.openDrawer(Gravity.END);
        }else{
            drawerLayout.closeDrawers();
        }
    }

    /**
     * 初始化抽屉视图
     */
    private void initDrawer(){
        loadGoodsIdFromIntent();//获取商品id
            // The drawer content is inflated, injected into this activity's fields and then
            // attached to drawerContainer, the panel that onKeyDown checks as the drawer.
            View container = LayoutInflater.from(this).inflate(R.layout.fragment_drawer,null);
            ViewHelp.injectViews(this,container);
            drawerContainer.addView(container);
    }

    /**
     * 设置监听
     */
    private void setListeners(){
        cleanButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        /**
         * 刷新监听器
         */
        recyclerView.setOnPullDownToRefreshListener(new ListRefreshListener(this));
        // All drawer callbacks are empty; opening and closing are driven by setDrawerOpen, the
        // cancel and confirm buttons and the back key.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 获取商品ID
     */
    private void loadGoodsIdFromIntent(){
        // Requires the launching intent to carry extras; if goods_id is absent, goodsId stays null
        // and is sent as such in later requests.
        Bundle bundle = this.getIntent().getExtras();
        goodsId = bundle.getString("goods_id");//获取列表商品id
    }

    /**
     * 设置gridView 列数
     * @param span 列数
     */
    private void setGridSpan(int span){
        // A new GridLayoutManager replaces the old one on each call; a span of 1 gives the list
        // layout and a span of 2 the grid.
        GridLayoutManager manager = new GridLayoutManager(this,span);
        // The refresh gesture is set to the end of the list, the direction in which further pages
        // are loaded.
        recyclerView.setRefreshMode(Mode.PULL_FROM_END);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing only resets the chosen filter options; no request is sent until confirm is
            // pressed.
            case R.id.clean_text:
                if(options != null)
                    options.resetSelection();
                break;
            case R.id.cancel:
                drawerLayout.closeDrawers();
                break;
            // Confirm reloads page 1 with the current sort and the selected filters, then closes
            // the drawer; offline, nothing happens and the drawer stays open.
            case R.id.confirm:
                if(SysApplication.networkConnected){
                    page = 1;
                    loadGoods(1,pageSize, "list",sortType,options.getSelectData());
                    drawerLayout.closeDrawers();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载筛选项
     * @param articleId 当前分类
     */
    public void loadFilterOptions(String articleId) {
        // The goods id is sent as id, and the reply arrives in onSuccess under the
        // rent_goods_filter tag.
        requestParams = new HashMap<String, Object>();
        requestParams.put("id", articleId);
        requester.postJson(this, UrlUtils.RENT_GOODS_FILTER, "rent_goods_filter", requestParams);
    }

    @Override
    public void onSuccess(JSONObject json, String tag) {
        // "list" is a full reload: goodsList is cleared first, so a reply with no goods leaves an
        // empty list rather than the old results.
        if (tag.equals("list")) {
            //获取json
            GoodsDesc v = JsonUtils.getObject("data", json, GoodsDesc.class);
            goodsList.clear();
            if(v != null && v.goods != null) {
                List<Goods> goods = v.goods;
                goodsList.addAll(goods);
            }
            // The adapter is created on the first list reply only; later replies reuse it and just
            // notify it, because it shares goodsList.
            if(adapter == null){
                adapter = new LeaseAdapter(getApplicationContext(), goodsList);
                adapter.setListener(this);
                adapter.setViewMode(viewMode);
                recyclerView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
            // Hides any loading or network-error state and shows the list again, undoing what
            // onFailure does for a failed list request.
            stateView.setState(CustomViewState.STATE_HIDDEN);
            recyclerView.setVisibility(View.VISIBLE);
        } else if (tag.equals("rent_goods_filter")) {
            //筛选项
            ListOptions options = JsonUtils.getObject("data", json, ListOptions.class);
            // The filter attributes parsed from the reply are handed to the options view in the
            // drawer.
            List<ListOptions.filter_attr> filter_attr = options.filter_attr;
            this.options.setOptionData(options.filter_attr);
        } else if (tag.equals("list_load")) {
            // "list_load" adds a further page: the refresh indicator is stopped first, then the
            // new goods are appended.
            recyclerView.onRefreshComplete(); //刷新结束
            //获取json
            GoodsDesc v = JsonUtils.getObject("data", json, GoodsDesc.class);
            // For example, a page of 10 goods grows goodsList from 10 to 20, while a missing or
            // empty page leaves it unchanged and marks the footer complete instead.
            if(v != null && v.goods != null && v.goods.size() > 0) {
                List<Goods> goods = v.goods;
                goodsList.addAll(goods);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setFooterComplete();
            }
        }
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request error, String tag) {
        // A failed full reload swaps the list for the network-state view, from which onAction can
        // retry; a failed load-more only stops the refresh indicator, and failures for other tags
        // are ignored.
        if(tag.equals("list")){
            stateView.setState(CustomViewState.STATE_NETWORK);
            recyclerView.setVisibility(View.GONE);
            recyclerView.onRefreshComplete();
        } else if(tag.equals("list_load")){
            recyclerView.onRefreshComplete();
        }
    }

    /**
     * 加载商品
     * @param _page
     * @param _countPerPage
     */
    final void loadGoods(int _page,int _countPerPage,String _listMethod,int sort,List<Map<String,String>> filter) {
        // Pagination values are sent as strings, e.g. page 1 and count 10 become {page:"1",
        // count:"10"}.
        Map<String,String> pagination = new HashMap<>();
        pagination.put("page",String.valueOf(_page));//设置页码
        pagination.put("count",String.valueOf(_countPerPage));//设置每页条数
        requestParams = new HashMap<String, Object>();
        requestParams.put("id",goodsId);
        requestParams.put("pagination",pagination);
        /**
         * 排序参数
         */
        requestParams.put("sort",sort);
        // filter is sent only when at least one selection exists; a null or empty list leaves the
        // key out.
        if(filter != null && filter.size() > 0)
            requestParams.put("filter",filter);
        // _listMethod becomes the request tag that onSuccess and onFailure branch on: "list"
        // replaces the data and "list_load" appends to it.
        requester.postJson(this, UrlUtils.GOODS_LIST, _listMethod, requestParams);//加载列表
    }

    @Override
    public void onToolbarClick(View anchor, View parent, int position, String tag) {
        // Tag "middle" opens search, "left" closes this screen, and "right" at index 0 toggles
        // between grid and list layout.
        switch (tag){
            case "middle" :
                startActivity(new Intent(this,SearchActivity.class));
                break;
            case "left" :
                finish();
                break;
            case "right":
                switch (position){
                    case 0 :
                        if(goodsList != null){
                            // The first visible position is read before the layout manager is
                            // replaced, so the same goods can be scrolled back into view
                            // afterwards.
                            int firstPosition = getFirstVisiblePosition();
                                // A new adapter over the same goodsList is built so that the new
                                // view mode applies to every item.
                                adapter = new LeaseAdapter(this,goodsList);
                                adapter.setListener(this);
                            // Toggling goes from list to grid (2 columns, list icon shown) or from
                            // grid to list (1 column, grid icon shown).
                            if(isListLayout){//设置为平铺
                                viewMode = LayoutMode.GRID;
                                spanCount = 2;
                                toolbar.replaceRightItem(R.mipmap.ic_liebiao, 0, ItemViewType.IMG);
                                isListLayout = false;
                            }else{
                                viewMode = LayoutMode.LIST;
                                spanCount = 1;
                                toolbar.replaceRightItem(R.mipmap.ic_grid, 0, ItemViewType.IMG);
                                isListLayout = true;
                            }
                            adapter.setViewMode(viewMode);
                            setGridSpan(spanCount);
                            recyclerView.setAdapter(adapter);
                            recyclerView.scrollToPosition(firstPosition);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 获取屏幕上第一个可见item
     * @return 角标
     */
    private int getFirstVisiblePosition(){
        // The cast holds because setGridSpan always installs a GridLayoutManager; -1 is returned
        // only when the view is missing.
        if(recyclerView != null){
            return ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }else {
            return -1;
        }
    }

    /**
     * Puts the unselected price arrow back on the price tab when another sort is chosen; does
     * nothing if the price tab was never tapped.
     */
    private void resetPriceIcon(){
        if(selectedSortButton != null){
            Drawable drawable = getResources().getDrawable(R.mipmap.price_asc_nusel);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            selectedSortButton.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onTitleClick(View anchor, int position) {
          // Position 4 only opens the filter drawer and sends nothing; every other tab reloads
          // page 1 with the resulting sort.
          if(position == 4){
                setDrawerOpen(true); //打开drawer
                }else{
              // Positions 0 and 1 clear priceAscending, so the next price tap starts ascending
              // again.
              if(position == 0) {
                  sortType = SORT_DEFAULT;
                  priceAscending = false;
                  page = 1;
                  sortState = 0;
                  resetPriceIcon();
              }else if(position == 1) {
                  sortType = SORT_NEW;
                  priceAscending = false;
                  page = 1;
                  sortState = 1;
                  resetPriceIcon();
              }else if(position == 2) {
                  page = 1;
                  sortState = 2;
                  // The anchor must be a CustomRadioButton; it is kept so resetPriceIcon can
                  // restore its icon later.
                  selectedSortButton = (CustomRadioButton) anchor;
                  if(priceAscending) {
                      sortType = SORT_PRICE_DESC;
                      priceAscending = false;
                      Drawable drawable = getResources().getDrawable(R.mipmap.price_desc);
                      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                      selectedSortButton.setCompoundDrawables(null, null, drawable, null);
                  }else {
                      sortType = SORT_PRICE_ASC;
                      priceAscending = true;
                      Drawable drawable = getResources().getDrawable(R.mipmap.price_asc);
                      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                      selectedSortButton.setCompoundDrawables(null, null, drawable, null);
                  }
              }
              // Any position other than 0, 1, 2 and 4 changes no sort state and just reloads with
              // the current sortType; the loading state stays until onSuccess hides it or
              // onFailure shows the network state.
              if(SysApplication.networkConnected){
                  stateView.setState(CustomViewState.STATE_LOAD);
                  loadGoods(1,pageSize, "list",sortType,options.getSelectData());
              }else {
                  Toast.makeText(this,"当前无网络",Toast.LENGTH_SHORT).show();
              }
          }
    }

    /**
     * {@link CustomViewState} 状态动作监听器
     * @param anchor 被点击的子view
     * @param position 被点击的子view的id（视情况而定）
     * @param tag 所属父view的标记
     */
    @Override
    public void onAction(View anchor, int position, String tag) {
        CustomViewState state = stateView;
        // Only the RELOAD action is handled, as a page 1 reload with the current sort and filters.
        if(tag.equals("RELOAD")){
            if(SysApplication.networkConnected){
                stateView.setState(CustomViewState.STATE_LOAD);
                page = 1;
                loadGoods(1,pageSize, "list",sortType,options.getSelectData());
            }else {
                Toast.makeText(this,"当前无网络",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 为了使物理返回键和侧边栏的开关状态一致
     *
     * @param keyCode
     * @param event
     *
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter drawer and consumes the key; default back handling runs
        // only when the drawer is closed or missing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout == null) {
                return super.onKeyDown(keyCode, event);
            }
            else {
                if (drawerLayout.isDrawerOpen(drawerContainer)) {
                    drawerLayout.closeDrawers();
                    return true;
                }
                else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Item positions are one ahead of goodsList indexes, so position 1 opens the first goods; its
     * id is passed to LeaseDetailsActivity as goods_id.
     */
    @Override
    public void onItemClick(View anchor, int position, String clickOn, boolean isTop) {
        /***
         * 跳转到详情页面
         */
        String id = goodsList.get(position-1).id;//商品id
        Intent intent = new Intent(this, LeaseDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", id);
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
