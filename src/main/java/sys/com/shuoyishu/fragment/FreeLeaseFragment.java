/*
 * Shows a two-pane catalog: a list of malls on the left and a grid of the selected mall's
 * subcategories on the right, under an advertisement image. initView injects the views and creates
 * the HttpHelper and its parameter map, so it has to run before loadData, which would otherwise
 * hit null fields. A "free_lease" response reaches onSuccess, which fills the list and clicks row
 * 0. onItemClick then shows that mall's ad and subcategories. The position saved by onItemClick
 * decides which mall a pull-to-refresh re-requests.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.activity.HistoryActivity;
import sys.com.shuoyishu.activity.MessageCenterActivity;
import sys.com.shuoyishu.activity.SearchActivity;
import sys.com.shuoyishu.activity.SettingHelpLoaderActivity;
import annotations.ViewId;
import sys.com.shuoyishu.adapter.MallAdapter;
import sys.com.shuoyishu.adapter.MallChildrenGridAdapter;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import loader.HttpHelper;
import sys.com.shuoyishu.bean.Mall;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import constants.ItemViewType;
import sys.com.shuoyishu.ui.CustomGridView;
import sys.com.shuoyishu.ui.CustomViewState;

/**
 * The fragment is its own listener for list clicks, refresh, ad clicks, toolbar, state-view
 * actions and network responses, so each callback below shares the fields set by the others.
 */
public class FreeLeaseFragment extends Base2Fragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		AdapterView.OnItemClickListener, AddressActionListener,
		ToolbarListener, ResponseListener {

	private static final String TAG2 = "FreeLeaseFragment";

	@ViewId(viewId = R.id.left_listveiw)
	private ListView leftListView;
	@ViewId(viewId = R.id.gridview)
	CustomGridView gridView;
	@ViewId(viewId = R.id.scrollView)
	private ScrollView scrollView;
	@ViewId(viewId = R.id.title_advertisement)
	private ImageView titleAdvertisement;

	@ViewId(viewId = R.id.swiperefresh)
	SwipeRefreshLayout swipeRefresh;

	private MallAdapter mallAdapter;
	/**
	 * Replaced on each "free_lease" response and may be null or empty if parsing yields nothing,
	 * which is why onRefresh checks it.
	 */
	List<Mall> malls;
	private Mall selectedMall;
	private String mallId; // 商城Id
	List<Mall.Children> childMalls; // 右边的gridview商城子类别

	/**
	 * Index of the last selected mall, starting at 0; written by onItemClick and read by
	 * onRefresh.
	 */
	int position;
	MallChildrenGridAdapter childAdapter;

	private HttpHelper dataRequest;
	private HashMap<String, Object> requestParams;
	private String advUrl;

	/**
	 * 初始化工具栏
	 */
	@Override
	protected void initData() {
		// 初始化工具栏
		toolBar.replaceLeftItem(R.mipmap.ic_xiaoxi, 0, ItemViewType.POINT);
		toolBar.setMiddleSearch(false);
		// Left index 0 and right index 0 are the items onToolbarClick routes to messages and
		// history.
		toolBar.replaceRightItem(R.mipmap.icon_time, 0, ItemViewType.IMG);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lease;
	}

	@Override
	protected void loadData() {
		// 显示正在加载界面
		stateView.setState(CustomViewState.STATE_LOAD);
		if (SysApplication.networkConnected) {
			// The tag "free_lease" must match the checks in onSuccess and onFailure; responses
			// with any other tag are ignored there.
			dataRequest.postJson(getActivity(), UrlUtils.FREE_LEASE_URL, "free_lease",
					requestParams);
		} else {
			// 显示无网络连接界面
			stateView.setState(CustomViewState.STATE_NETWORK);
		}
	}

	@Override
	protected void initView(View view) {
		// Must come before bindListeners, which dereferences the injected views.
		ViewHelp.injectViews(this, view);
		// 设置toorbar监听者
		toolBar.setToolbarListener(this);
		dataRequest = new HttpHelper();
		// Responses come back to onSuccess with the tag passed to postJson.
		dataRequest.setListener(this);
		requestParams = new HashMap<String, Object>();
		// The same map is sent by loadData and by reload in onAction, so both always request id
		// "59".
		requestParams.put("id", "59");

		bindListeners();
	}

	private void bindListeners() {
		leftListView.setOnItemClickListener(this);
		swipeRefresh.setOnRefreshListener(this);

		stateView.setStateListener(this);
		titleAdvertisement.setOnClickListener(this);
		gridView.setOnItemClickListener(new FreeLeaseItemClickListener(this));
	}

	@Override
	public void onSuccess(JSONObject obj, String tag) {
		// Runs before the tag check, so any successful response hides the loading state.
		stateView.setState(CustomViewState.STATE_HIDDEN);
		if (tag.equals("free_lease")) {
			malls = JsonUtils.getList("data", obj, Mall[].class);
			if (malls != null && malls.size() > 0) {
				// 返回标题下面的广告图片地址
				String phoneadvpicture = malls.get(0).phoneadvpicture;
				advUrl = malls.get(0).phoneadvurl;
				ImagLoaderHelper.displayImage(phoneadvpicture,
						titleAdvertisement);
			}
			mallAdapter = new MallAdapter(getActivity(), malls);
			leftListView.setAdapter(mallAdapter);
			// 设置默认项被点击事件
			if (malls != null && malls.size() > 0) {
				// Triggers onItemClick for row 0, which selects the first mall, shows its ad and
				// fills the grid.
				leftListView.performItemClick(leftListView.getChildAt(0), 0,
						leftListView.getItemIdAtPosition(0));
			}
			// Reset on every load even when the list is empty, so the highlight starts at the
			// first row.
			mallAdapter.setSelectedPosition(0);
		}
	}

	@Override
	public void onFailure(com.squareup.okhttp.Request error, String tag) {
		if (tag.equals("free_lease")) {
			stateView.setState(CustomViewState.STATE_NETWORK);
		}
	}

	/**
	 * toolBar监听
	 */
	@Override
	public void onToolbarClick(View toolbar, View view, int index, String type) {
		// Dispatch is by toolbar area and item index; an index with no case does nothing.
		if (type.equals("middle")) {
			// 处理中间
			switch (index) {
			case 0:
				// 点击放大镜
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
			}
		} else if (type.equals("left")) {
			switch (index) {
			case 0:
				// Login is asked for unless the session is valid.
				if (!UserSession.hasValidSession()) {
					UserSession.startLogin(getActivity(), true);
				} else {
					Intent msgIntent = new Intent(getActivity(),
							MessageCenterActivity.class);
					startActivity(msgIntent);
				}
				break;
			}
		} else if (type.equals("right")) {
			switch (index) {
			case 0:
				Intent histIntent = new Intent(getActivity(),
						HistoryActivity.class);
				startActivity(histIntent);
				break;
			}
		}

	}

	/**
	 * StateView状态点击
	 */
	@Override
	public void onAction(View view, int index, String stateFlag) {
		// Only "RELOAD" is handled; it repeats the loadData request, while offline it shows a
		// toast and leaves the state view as it was.
		if (stateFlag.equals("RELOAD")) {// 说明点击的是重新加载
			if (SysApplication.networkConnected) {
				stateView.setState(CustomViewState.STATE_LOAD);
				dataRequest.postJson(getActivity(), UrlUtils.FREE_LEASE_URL, "free_lease",
						requestParams);
			} else {
				Toast.makeText(getActivity(), "当前无网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 下拉刷新：按当前选中的商城重新请求子类别
	 */
	@Override
	public void onRefresh() {
		// Uses the saved selection: after tapping the third row, position is 2 and the request
		// carries malls.get(2).id. With no malls there is no request, so the spinner is stopped
		// here.
		if (malls != null && malls.size() > 0) {
			String id = malls.get(position).id;
			// A map of its own, so later loadData and reload requests still send the initial id.
			HashMap<String, Object> subParams = new HashMap<String, Object>();
			subParams.put("id", id);
			// The result goes to FreeLeaseDataCallback rather than onSuccess, so the tag dispatch
			// there does not apply.
			dataRequest.postJsonWithCallback(getActivity(), UrlUtils.SUBCATEGORY_URL, subParams, new FreeLeaseDataCallback(this));
		} else {
			swipeRefresh.setRefreshing(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_advertisement:
			// 点击广告
			if (!TextUtils.isEmpty(advUrl) && advUrl.endsWith(".html")) {
				Intent intent = new Intent(getActivity(),
						SettingHelpLoaderActivity.class);
				intent.putExtra("title", "");
				intent.putExtra("url", advUrl);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * ListView的item点击监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Saved so a later pull-to-refresh targets this mall.
		this.position = position;
		mallAdapter.setSelectedPosition(position);
		selectedMall = malls.get(position);
		ImagLoaderHelper.displayImage(selectedMall.phoneadvpicture,
				titleAdvertisement);
		advUrl = selectedMall.phoneadvurl;
		childMalls = selectedMall.children;
		// 右边的gridView
		childAdapter = new MallChildrenGridAdapter(getActivity(), childMalls);
		// A new adapter is built for each selection, so the grid always shows only the tapped
		// mall's children.
		gridView.setAdapter(childAdapter);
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
