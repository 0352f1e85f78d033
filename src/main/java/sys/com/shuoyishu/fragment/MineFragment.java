/*
 * Shows the user's profile header, order-status badges and entry rows for account features. Most
 * entries check UserSession first and, without a session, start login for a result with request
 * code 2 through the fragment tagged "我的". onActivityResult uses the request and result codes to
 * decide what to reload: order counts, user info, or the logged-out reset. Order counts come from
 * one postJson tagged ORDER_STATE_TYPE; onSuccess turns them into badges, hidden when a count is
 * "0". refreshUserInfo and refreshLoginState share the same logged-out reset and run from
 * initView, onHiddenChanged, onResume and activity results.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.activity.AssetsActivity;
import sys.com.shuoyishu.activity.CollectionActivity;
import sys.com.shuoyishu.activity.HistoryActivity;
import sys.com.shuoyishu.activity.MessageBoardActivity;
import sys.com.shuoyishu.activity.MyDIYActivity;
import sys.com.shuoyishu.activity.MyOrderrActivity;
import sys.com.shuoyishu.activity.PersonCenterActivity;
import sys.com.shuoyishu.activity.ServieceHotline;
import sys.com.shuoyishu.activity.SettingActivity;
import sys.com.shuoyishu.activity.SignPainterActivity;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.OrderState;
import sys.com.shuoyishu.bean.Status;
import sys.com.shuoyishu.bean.User;
import constants.ItemViewType;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * 我的  Fragment
 *
 */
public class MineFragment extends Base2Fragment implements View.OnClickListener, ToolbarListener, ResponseListener {
    /**
     * 请求json区分：订单状态标识
     */
    private static final String ORDER_STATE_TYPE = "1";

    /**
     * Ajax请求类
     */
    private HttpHelper requester;

    /**
     * 当前Fragment，用于登录页面跳转
     */
    private Fragment myFragment;

    /**
     * 用户头像
     */
    @ViewId(viewId = R.id.user_icon)
    private ImageView userIcon;

    /**
     * 用户昵称或号码
     */
    @ViewId(viewId = R.id.user_name)
    private TextView userNameView;

    /**
     * 我的DIY
     */
    @ViewId(viewId = R.id.my_diy)
    private TextView myDiyView;

    /**
     * 我的收藏
     */
    @ViewId(viewId = R.id.collection)
    private TextView collectionView;

    /**
     * 我的资产
     */
    @ViewId(viewId = R.id.assets)
    private TextView assetsView;

    /**
     * 查看所有订单
     */
    @ViewId(viewId = R.id.check_all_order)
    private TextView checkAllOrderView;

    /**
     * 待付款
     */
    @ViewId(viewId = R.id.payment)
    private TextView paymentView;

    /**
     * 待付款数量
     */
    @ViewId(viewId = R.id.payment_num)
    private TextView paymentNumView;

    /**
     * 待发货
     */
    @ViewId(viewId = R.id.delivery)
    private TextView deliveryView;

    /**
     * 待发货数量
     */
    @ViewId(viewId = R.id.delivery_num)
    private TextView deliveryNumView;

    /**
     * 待收货
     */
    @ViewId(viewId = R.id.receipt)
    private TextView receiptView;

    /**
     * 待收货数量
     */
    @ViewId(viewId = R.id.receipt_num)
    private TextView receiptNumView;

    /**
     * 待评价
     */
    @ViewId(viewId = R.id.assessment)
    private TextView assessmentView;

    /**
     * 待评价数量
     */
    @ViewId(viewId = R.id.assessment_num)
    private TextView assessmentNumView;

    /**
     * 我的订单布局
     */
    @ViewId(viewId = R.id.relative_my_order)
    private RelativeLayout myOrderLayout;

    /**
     * 客服电话布局
     */
    @ViewId(viewId = R.id.customer_service_phone)
    private RelativeLayout customerServiceLayout;

    /**
     * 留言板布局
     */
    @ViewId(viewId = R.id.message_board)
    private RelativeLayout messageBoardLayout;

    /**
     * 申请画家布局
     */
    @ViewId(viewId = R.id.apply_painter)
    private RelativeLayout applyPainterLayout;

    /**
     * 个人中心布局
     */
    @ViewId(viewId = R.id.personal_center)
    private RelativeLayout personalCenterLayout;

    /**
     * The last user read from the session; replaced whenever user info is reloaded in
     * refreshUserInfo or onActivityResult.
     */
    private User user;
    private String logTag = "MineFragment";

    /**
     * Toolbar right items are indexed 0 for history and 1 for settings. onToolbarClick
     * switches on these same indexes.
     */
    @Override
    protected void initData() {
        // 初始化CustomToolBar标题栏
        // 设置toolBar分割线的显示
        toolBar.setDividLine(false);
        // 设置toolBar的背景颜色
        toolBar.setToolbarBgColor(R.color.list_price_text_color);
        // 启动右标题按钮
        toolBar.replaceRightItem(R.mipmap.mine_time, 0, ItemViewType.IMG);
        // Index 1 is settings, opened for a result with request code 0 so a logout result can
        // reach onActivityResult.
        toolBar.replaceRightItem(R.mipmap.mine_shezhi, 1, ItemViewType.IMG);
        toolBar.setToolbarListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void loadData() {
        // The count request is asynchronous, so the order against the fragment lookup below does
        // not matter.
        loadOrderCount();
        // 获取当前Fragment
        myFragment = getFragmentManager().findFragmentByTag("我的");
        // The page is shown at once; it does not wait for the order-count response.
        stateView.setState(CustomViewState.STATE_HIDDEN);
    }

    @Override
    protected void initView(View view) {
        ViewHelp.injectViews(this, view);
        // The guard keeps one HttpHelper and listener if initView runs again for a recreated view.
        if (requester == null) {
            requester = new HttpHelper();
            requester.setListener(this);
        }
        bindListeners();
        // Needs the injected views, so it comes after injection and listener binding.
        refreshUserInfo();
    }

    /**
     * 监听器的绑定
     */
    private void bindListeners() {
        personalCenterLayout.setOnClickListener(this);
        collectionView.setOnClickListener(this);
        assetsView.setOnClickListener(this);
        myDiyView.setOnClickListener(this);
        paymentView.setOnClickListener(this);
        deliveryView.setOnClickListener(this);
        receiptView.setOnClickListener(this);
        assessmentView.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        messageBoardLayout.setOnClickListener(this);
        applyPainterLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Request codes: 9 personal center, 10 collection, 11 assets, 12 DIY, 3 for all five order
        // entries, 17 hotline, 18 message board, 19 apply painter, and 2 for every login redirect.
        // onActivityResult acts only on 0, 2, 3 and 9.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.personal_center:
                // 个人中心
                if (UserSession.hasValidSession()) {
                    startActivityForResult(new Intent(getActivity(), PersonCenterActivity.class), 9);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.collection:
                // 我的收藏
                if (UserSession.hasValidSession()) {
                    startActivityForResult(new Intent(getActivity(), CollectionActivity.class), 10);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.assets:
                // 我的资产
                if (UserSession.hasValidSession()) {
                    startActivityForResult(new Intent(getActivity(), AssetsActivity.class), 11);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.my_diy:
                // 我的DIY
                if (UserSession.hasValidSession()) {
                    startActivityForResult(new Intent(getActivity(), MyDIYActivity.class), 12);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.relative_my_order:
                // 我的订单
                if (UserSession.hasValidSession()) {
                    intent = new Intent(getActivity(), MyOrderrActivity.class);
                    // The five order entries differ only in this extra: 0 here, then 1 to 4 for
                    // payment, delivery, receipt and review below.
                    intent.putExtra("fgIndexant", 0);
                    startActivityForResult(intent, 3);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.payment:
                // 待付款
                if (UserSession.hasValidSession()) {
                    intent = new Intent(getActivity(), MyOrderrActivity.class);
                    intent.putExtra("fgIndexant", 1);
                    startActivityForResult(intent, 3);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.delivery:
                // 待发货
                if (UserSession.hasValidSession()) {
                    intent = new Intent(getActivity(), MyOrderrActivity.class);
                    intent.putExtra("fgIndexant", 2);
                    startActivityForResult(intent, 3);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.receipt:
                // 待收货
                if (UserSession.hasValidSession()) {
                    intent = new Intent(getActivity(), MyOrderrActivity.class);
                    intent.putExtra("fgIndexant", 3);
                    startActivityForResult(intent, 3);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.assessment:
                // 待评价
                if (UserSession.hasValidSession()) {
                    intent = new Intent(getActivity(), MyOrderrActivity.class);
                    intent.putExtra("fgIndexant", 4);
                    startActivityForResult(intent, 3);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.customer_service_phone:
                // 客服电话
                startActivityForResult(new Intent(getActivity(), ServieceHotline.class), 17);
                break;
            case R.id.message_board:
                // 留言板
                if (UserSession.hasValidSession()) {
                    startActivityForResult(new Intent(getActivity(), MessageBoardActivity.class), 18);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
            case R.id.apply_painter:
                // 申请画家
                if (UserSession.hasValidSession()) {
                    startActivityForResult(new Intent(getActivity(), SignPainterActivity.class), 19);
                } else {
                    // 未登录
                    UserSession.startLoginForFragment(getActivity(), myFragment, true, 2);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 reloads counts whatever the result code, so even backing out of the orders screen
        // refreshes the badges.
        if (requestCode == 3) {
            // 我的订单
            loadOrderCount();
        } else if (requestCode == 2 && resultCode == 100) {
            // 登录
            refreshUserInfo();
            loadOrderCount();
        } else if (requestCode == 0 && resultCode == 5) {
            // 注销
            refreshLoginState();
        } else if (requestCode == 9) {
            // 个人中心返回
            if (resultCode == 21) {
                refreshUserInfo();
            } else if (resultCode == 22) {
                // 更改头像
                if (UserSession.hasValidSession()) {
                    user = UserSession.loadUser(getActivity());
                    if (user != null) {
                        // 设置头像缩略图
                        ImagLoaderHelper.displayAvatar(user.avatar, userIcon);
                    }
                }
            } else if (resultCode == 23) {
                // 更改昵称或电话号码
                if (UserSession.hasValidSession()) {
                    user = UserSession.loadUser(getActivity());
                    if (user != null) {
                        // 设置昵称或电话号码
                        String name = user.name;
                        // 判断是否为空或""
                        if (name != null && !TextUtils.isEmpty(name)) {
                            userNameView.setText(name);
                        } else {
                            // 手机号
                            String mobile = user.mobile;
                            userNameView.setText(mobile);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onToolbarClick(View leftIsImg, View rightIsImg, int v, String tag) {
        // 右
        if (tag.equals("right")) {
            switch (v) {
                case 0:
                    // 查询历史
                    startActivity(new Intent(getActivity(), HistoryActivity.class));
                    break;
                case 1:
                    // 设置
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 加载订单状态
     */
    private void loadOrderCount() {
        // Offline it sends nothing, so the badges keep whatever they last showed.
        if (SysApplication.networkConnected) {
            Map<String, Object> params = UserSession.buildSessionParams();
            // 获取订单状态数量
            requester.postJson(getContext(), UrlUtils.ORDER_STATE_URL, ORDER_STATE_TYPE, params);
        }
    }

    /**
     * 重设默认头像
     */
    public void resetAvatar() {
        // Public and null-guarded, so a call before the views are injected does nothing.
        if (userIcon != null) {
            userIcon.setImageResource(R.mipmap.touxiang);
        }
    }

    /**
     * 重设用户信息
     */
    private void refreshUserInfo() {
        // With a session the header is filled from the stored user; without one it shows "未登录",
        // the default avatar and no badges, the same reset refreshLoginState applies.
        if (UserSession.hasValidSession()) {
            user = UserSession.loadUser(getActivity());
            if (user != null) {
                // 设置昵称或电话号码
                String name = user.name;
                // 判断是否为空或""
                if (name != null && !TextUtils.isEmpty(name)) {
                    userNameView.setText(name);
                } else {
                    // 手机号
                    String mobile = user.mobile;
                    userNameView.setText(mobile);
                }
                // 设置头像缩略图
                ImagLoaderHelper.displayAvatar(user.avatar, userIcon);
            }
        } else {
            // 没登录
            userNameView.setText("未登录");
            resetAvatar();
            paymentNumView.setVisibility(View.GONE);
            deliveryNumView.setVisibility(View.GONE);
            receiptNumView.setVisibility(View.GONE);
            assessmentNumView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the header when the fragment is shown again; order counts are not reloaded here.
        if (hidden == false) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the logged-out case is redrawn here; a logged-in header keeps what was last drawn.
        refreshLoginState();
    }

    /**
     * 未登录时重置用户信息显示
     */
    public void refreshLoginState() {
        if (!UserSession.hasValidSession()) {
            // 没登录
            userNameView.setText("未登录");
            resetAvatar();
            paymentNumView.setVisibility(View.GONE);
            deliveryNumView.setVisibility(View.GONE);
            receiptNumView.setVisibility(View.GONE);
            assessmentNumView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(JSONObject data, String tag) {
        // Responses with other tags are ignored.
        if (tag.equals(ORDER_STATE_TYPE)) {
            Status status = JsonUtils.getObject("status", data, Status.class);
            // Only a status whose trimmed succeed equals "1" updates the badges; any other status
            // leaves them as they were.
            if (status != null && status.succeed.trim().equals("1")) {
                // 从服务器获取订单状态信息
                OrderState orderState = JsonUtils.getObject("data", data, OrderState.class);
                if (orderState != null) {
                    // 待付款
                    String awaitpay = orderState.awaitpay.trim();
                    // 待发货
                    String awaitship = orderState.awaitship.trim();
                    // 待收货
                    String shipped = orderState.shipped.trim();
                    // 待评价
                    String finished = orderState.finished.trim();
                    // Each trimmed count is compared with "0": example, " 3 " becomes "3" and is
                    // shown, while "0" hides that badge.
                    if (awaitpay.equals("0")) {
                        paymentNumView.setVisibility(View.GONE);
                    } else {
                        paymentNumView.setVisibility(View.VISIBLE);
                        paymentNumView.setText(awaitpay);
                    }
                    if (awaitship.equals("0")) {
                        deliveryNumView.setVisibility(View.GONE);
                    } else {
                        deliveryNumView.setVisibility(View.VISIBLE);
                        deliveryNumView.setText(awaitship);
                    }
                    if (shipped.equals("0")) {
                        receiptNumView.setVisibility(View.GONE);
                    } else {
                        receiptNumView.setVisibility(View.VISIBLE);
                        receiptNumView.setText(shipped);
                    }
                    if (finished.equals("0")) {
                        assessmentNumView.setVisibility(View.GONE);
                    } else {
                        assessmentNumView.setVisibility(View.VISIBLE);
                        assessmentNumView.setText(finished);
                    }
                }
            }
        }
    }

    /**
     * Failures are ignored, so the badges keep their previous state.
     */
    @Override
    public void onFailure(Request e, String tag) throws IOException {
    }

}
