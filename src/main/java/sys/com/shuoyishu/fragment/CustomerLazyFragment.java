/*
 * Order list fragment built on BaseFragment that loads orders by type into a pull-to-refresh list
 * and shows a loading or no-network state. onCreateView lets the base class inflate
 * fragment_my_order_01, then wires the list, the empty view and the state listener. It runs the
 * ActivityActions hooks onReady, onRefresh and onRetry and shows the loading state. requestData
 * posts the session, a first page of up to 100 orders and the type to the order list URL, with
 * OrderDataCallback receiving the reply. Orders are requested again on each onResume with a valid
 * session and when the state view reports RELOAD. The base class's one-time loadData hook does
 * nothing here.
 */
package sys.com.shuoyishu.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.activity.ActivityActions;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.ui.CustomViewState;

public abstract class CustomerLazyFragment extends BaseFragment implements ActivityActions,AddressActionListener {
    protected Context context;
    protected PullToRefreshListView listView;
    protected ImageView emptyImage;
    protected boolean isVisibleToUser = false;
    protected boolean isViewReady = false;
    //是否需要刷新
    protected boolean needRefresh = true;
    protected MyOrderListModel orderModel;
    protected Resources resources;

    public String type;
    //分页
    static int requestCode = 3245;
    protected int pageIndex = 0;
    protected int totalPages = 0;
    public static final int PAGE_CAPACITY = 8;

    Handler handler = new LoadMoreHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills rootView and stateView from the layout given by getLayoutId, so the lookups below
        // depend on this call coming first.
        super.onCreateView(inflater, container, savedInstanceState);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_my_order_listview01);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(rootView.findViewById(R.id.fragment_my_order_emptyview));
        emptyImage = (ImageView) rootView.findViewById(R.id.fragment_my_order_01_empty_imageview);
        context = getActivity();
        resources = context.getResources();
        // Clicks on the state view arrive in onAction.
        stateView.setStateListener(this);
        initListeners();
        onReady();
        onRefresh();
        onRetry();
        isViewReady = true;
        // Replaces the hidden state the base class set, so the loading indicator shows right after
        // creation.
        stateView.setState(CustomViewState.STATE_LOAD);
        return rootView;
    }

    /***
     * 按类型请求订单列表
     */
    public void requestData() {
        // Without network, only the state changes and no request is sent.
        if (!SysApplication.networkConnected) {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }else {
        stateView.setState(CustomViewState.STATE_LOAD);
        Ant.w("this is antdownloading data===>" + type);
        Map params = UserSession.buildSessionParams();
        Map paginationMap = new HashMap();
        // Always page 1 with up to 100 orders, whatever pageIndex holds.
        paginationMap.put("page", "1");
        paginationMap.put("count", "100");
        params.put("pagination", paginationMap);
        params.put("type", type);
        Ant.i("这是请求的类型：====" + type);
        API_CLIENT.postJson(context, UrlUtils.ORDER_LIST_URL, type, params);
        Ant.i("this is map ------>" + params.toString());
        API_CLIENT.setListener(new OrderDataCallback(this));
    }
    }

    protected abstract void initAdapter();

    @Override
    protected  void initView(View rootView) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order_01;
    }

    @Override
    protected  void loadData() {
    }

    public void initListeners() {
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    @Override
    public void onAction(View view,int state,String instanceName) {
        // Only the RELOAD action triggers anything; other names are ignored.
        if (instanceName.equals("RELOAD")) {
            if (sys.com.shuoyishu.app.SysApplication.networkConnected) {
                requestData();
            } else {
                showToast("网络不可用");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after creation and on every return to the screen, so the list reloads
        // whenever the session is valid.
        if (UserSession.hasValidSession()) {
            requestData();
        }
    }
}
