/*
 * Shows a two-pane shop home page: a left list of top-level categories loaded by one "mall"
 * request, and a grid of the selected category's children under an advertisement banner. initView
 * creates the HttpHelper and the request params before loadData posts, and responses return to
 * onSuccess or onFailure by tag. onSuccess fills the list, then simulates a click on row 0, so
 * onItemClick fills the grid, banner and adUrl. selectedIndex, set in onItemClick, is what
 * onRefresh uses to choose which category id to re-request. Toolbar and state-view callbacks open
 * search, messages or history, or resend the "mall" request.
 */
package sys.com.shuoyishu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.activity.HistoryActivity;
import sys.com.shuoyishu.activity.MessageCenterActivity;
import sys.com.shuoyishu.activity.SearchActivity;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;
import sys.com.shuoyishu.adapter.MallAdapter;
import sys.com.shuoyishu.adapter.MallChildrenGridAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.Mall;
import constants.ItemViewType;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomGridView;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * 商城首页
 */
public class MallFragment extends Base2Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, AddressActionListener, ToolbarListener, ResponseListener {
    private static final String TAG4 = "tag";
    @ViewId(viewId = R.id.left_listveiw)
    private ListView leftListView;
    @ViewId(viewId = R.id.gridview)
    CustomGridView gridView;
    @ViewId(viewId = R.id.scrollView)
    private ScrollView scrollView;
    @ViewId(viewId = R.id.swiperefresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewId(viewId = R.id.title_advertisement)
    private ImageView advertisementImage;
    private MallAdapter categoryAdapter;
    /**
     * Null until the first "mall" response arrives; onItemClick and onRefresh both index into it
     * with the stored position.
     */
    List<Mall> malls;
    private String pendingId;
    List<Mall.Children> children;
    private Mall selectedMall;
    // 保存点击的索引
    int selectedIndex;
    MallChildrenGridAdapter childAdapter;
    /**
     * Its listener is this fragment, so each postJson result comes back to onSuccess or onFailure
     * carrying the tag given when posting.
     */
    private HttpHelper requester;
    /**
     * Starts as {"id": "1"} in initView; onRefresh replaces it with the selected category id, so a
     * later RELOAD in onAction posts that id instead of "1".
     */
    private HashMap<String, Object> params;
    /**
     * Set from the first category on load and from the clicked category afterwards; onClick only
     * opens it when it ends with ".html".
     */
    private String adUrl;
    @Override
    protected void initData() {
        // 左侧消息图标
        toolBar.replaceLeftItem(R.mipmap.ic_xiaoxi, 0, ItemViewType.POINT);
        toolBar.setMiddleSearch(false);
        // 右侧查询历史图标
        toolBar.replaceRightItem(R.mipmap.icon_time, 0, ItemViewType.IMG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * 从网络获取页面数据
     */
    @Override
    protected void loadData() {
        // 请求一级栏目数据
        stateView.setState(CustomViewState.STATE_LOAD);
        // When offline no request is sent and the state view is left at STATE_NETWORK. The user can
        // retry through onAction with the "RELOAD" tag.
        if (SysApplication.networkConnected) {
            // The "mall" tag is what selects the list-building branch in onSuccess and the reload
            // view in onFailure.
            requester.postJson(getActivity(), UrlUtils.MALL_URL, "mall", params);
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
    }

    /**
     * From API 23 the Context's own check is used; older releases ask the PackageManager about
     * this package. Either way only PERMISSION_GRANTED gives true.
     */
    @SuppressLint("NewApi")
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a JSON string with "mac" and "device_id". The id falls back in order: the telephony
     * device id, read only with READ_PHONE_STATE granted, then the MAC, then Settings.Secure
     * "android_id". Example: no permission and an empty MAC leaves android_id as the id. Any
     * exception is printed and null is returned.
     */
    public static String buildDeviceInfo(Context context) {
        String deviceInfo = null;
        try {
            JSONObject baseJson = new JSONObject();
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                device_id = phoneMgr.getDeviceId();
            }
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            baseJson.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
            baseJson.put("device_id", device_id);
            deviceInfo = baseJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    @Override
    protected void initView(View view) {
        // bindListeners dereferences the @ViewId fields, so injection has to run first.
        ViewHelp.injectViews(this, view);
        // 设置toolbar监听
        toolBar.setToolbarListener(this);
        requester = new HttpHelper();
        requester.setListener(this);
        params = new HashMap<String, Object>();
        // Category id "1" is the default used for the first "mall" request and for RELOAD until a
        // refresh replaces the map.
        params.put("id", "1");
        bindListeners();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        leftListView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        advertisementImage.setOnClickListener(this);
        stateView.setStateListener(this);
        // Grid taps go to a separate listener object given this fragment, not to this class's
        // onItemClick, which serves only the left list.
        gridView.setOnItemClickListener(new MallItemClickListener(this));
    }

    /**
     * 获取数据解析数据
     *
     * @param data
     *            the data
     * @param tag
     *            json请求标识
     */
    @Override
    public void onSuccess(JSONObject data, String tag) {
        // STATE_HIDDEN is set for every successful response, whatever the tag.
        stateView.setState(CustomViewState.STATE_HIDDEN);
        // Other tags reach no branch here; they only get the state view hidden above.
        if (tag.equals("mall")) {
            // 获取数据列表
            malls = JsonUtils.getList("data", data, Mall[].class);
            // The advertisement image and adUrl start with the first category; onItemClick changes both.
            if (malls != null && malls.size() > 0) {
                String phoneadvpicture = malls.get(0).phoneadvpicture;
                adUrl = malls.get(0).phoneadvurl;
                ImagLoaderHelper.displayImage(phoneadvpicture, advertisementImage);
            }
            // The adapter is built even for a null or empty list, so the list view is always
            // replaced on a "mall" response.
            categoryAdapter = new MallAdapter(getActivity(), malls);
            // 将adapter添加到listView中
            leftListView.setAdapter(categoryAdapter);
            if (malls != null && malls.size() > 0) {
                // Fires onItemClick for row 0, which sets selectedIndex to 0 and fills the grid;
                // onItemClick ignores the view argument, so a child not yet laid out does no harm.
                leftListView.performItemClick(leftListView.getChildAt(0), 0, leftListView.getItemIdAtPosition(0));
            }
            categoryAdapter.setSelectedPosition(0);
        }
    }

    /**
     * 数据请求失败
     *
     * @param ex
     *            the ex
     * @param tag
     *            json请求标识
     */
    @Override
    public void onFailure(Request ex, String tag) {
        // The refresh tag stops the spinner; a failed "mall" request offers the reload view.
        if (tag.equals("mall")) {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
        if (tag.equals("mall_cat_refresh")) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * 导航按钮点击事件
     *
     * @param v
     *            被点击item的位置
     * @param tag
     *            左、中或右的标识
     */
    @Override
    public void onToolbarClick(View leftIsImg, View rightIsImg, int v, String tag) {
        // tag names the toolbar side and v the item index within it; index 0 on each side matches
        // the items placed in initData.
        if (tag.equals("middle")) {
            // 中间
            switch (v) {
                case 0:
                    // 搜索界面
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                default:
                    break;
            }
        } else if (tag.equals("left")) {
            // 左
            switch (v) {
                case 0:
                    // Opens the message center when the session is valid; otherwise login is
                    // requested.
                    if (UserSession.hasValidSession()) {
                        // 跳转到消息中心界面
                        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    } else {
                        // 启动登录界面
                        UserSession.startLogin(getActivity(), true);
                    }
                    break;
                default:
                    break;
            }
        } else if (tag.equals("right")) {
            // 右
            switch (v) {
                case 0:
                    // 查询历史界面
                    startActivity(new Intent(getActivity(), HistoryActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 状态按钮点击事件
     *
     * @param v
     *            被点击的View
     * @param tag
     *            被点击按钮的标识
     */
    @Override
    public void onAction(View v, int state, String tag) {
        // Only "RELOAD" is handled; it resends with the current params, which after a
        // pull-to-refresh hold the refreshed category id.
        if (tag.equals("RELOAD")) {
            if (SysApplication.networkConnected) {
                stateView.setState(CustomViewState.STATE_LOAD);
                // 重新发送网络请求
                requester.postJson(getActivity(), UrlUtils.MALL_URL, "mall", params);
            } else {
                // The state view stays as it was, so the user can tap reload again once online.
                Toast.makeText(getActivity(), "当前无网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 刷新事件
    @Override
    public void onRefresh() {
        // Example: with the third category selected, selectedIndex is 2 and malls.get(2).id is
        // posted to the refresh URL through a callback object, bypassing this fragment's
        // onSuccess. With no list loaded the spinner is stopped at once.
        if (malls != null && malls.size() > 0) {
            String id = malls.get(selectedIndex).id;
            params = new HashMap<String, Object>();
            params.put("id", id);
            requester.postJsonWithCallback(getActivity(), UrlUtils.MALL_CAT_REFRESH_URL, params, new MallDataCallback(this));
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_advertisement:
                // 跳转到广告页面
                if (!TextUtils.isEmpty(adUrl) && adUrl.endsWith(".html")) {
                    Intent advIntent = new Intent(getActivity(), SettingHelpLoaderActivity.class);
                    advIntent.putExtra("title", "");
                    advIntent.putExtra("url", adUrl);
                    startActivity(advIntent);
                }
                break;
        }
    }

    /**
     * 左侧分类点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 保存当前点击的索引
        selectedIndex = position;
        // 将索引传递给适配器
        categoryAdapter.setSelectedPosition(position);
        // 获取当前点击的分类
        selectedMall = malls.get(position);
        // 显示广告图片
        ImagLoaderHelper.displayImage(selectedMall.phoneadvpicture, advertisementImage);
        // Keeps adUrl in step with the banner just shown, so a banner tap opens the page of the
        // category now selected.
        adUrl = selectedMall.phoneadvurl;
        // 将 children 展示在主页上
        children = selectedMall.children;
        // 创建网格适配器
        childAdapter = new MallChildrenGridAdapter(getActivity(), children);
        // 将网格适配器设置给当前GridView
        gridView.setAdapter(childAdapter);
    }

    class ViewHolder {
        TextView title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
