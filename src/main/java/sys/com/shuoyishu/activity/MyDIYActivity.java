/*
 * Shows the signed-in user's DIY packages in a pull-to-refresh expandable list, where each package
 * can be expanded, added to the cart or deleted. onCreate shows a loading dialog and posts a
 * request for page 1 with 10 items. onSuccess handles that reply and the add-to-cart and delete
 * replies, telling them apart by the path tag given to postJson. Row actions come back from
 * DiyFrameListAdapter through onAction with a tag string, and deletion goes through a confirm
 * dialog. onStart sends a user with no uid or sid to RegisterActivity and closes this screen.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.JsonUtils;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import sys.com.shuoyishu.adapter.DiyFrameListAdapter;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.DIYFrameInfo;
import sys.com.shuoyishu.bean.DIYGoods;
import sys.com.shuoyishu.bean.Status;
import constants.ItemViewType;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.ConfirmDialog;
import sys.com.shuoyishu.ui.CustomDialog;

public class MyDIYActivity extends ToolBarActivity implements View.OnClickListener, AddressActionListener, ToolbarListener,
		ResponseListener {
	@ViewId(viewId = R.id.expand_listview)
	private PullToRefreshExpandableListView expandList;
	@ViewId(viewId = R.id.relative_empty)
	private RelativeLayout emptyView;
	@ViewId(viewId = R.id.go_diy)
	private TextView goDiyButton;

	/**
	 * Created in loadDiyList and shown again by addToCart and deleteDiy, so those two depend on
	 * loadDiyList having run first.
	 */
	private CustomDialog loadingDialog;

	private ArrayList<String> groupNames;
	private HashMap<String, List<String>> groupChildren;

	/**
	 * The ExpandableListView inside expandList. The adapter and group expand/collapse calls are
	 * applied to it.
	 */
	private ExpandableListView listView;

	private DiyFrameListAdapter adapter;

	/**
	 * Frames from the last my_diy reply. The adapter is built on this list, and a successful
	 * delete removes from it in place.
	 */
	List<DIYFrameInfo> frames;

	ConfirmDialog confirmDialog;

	private HttpHelper apiClient;

	private String tag = "MyDIYActivity";

	// 待删除的分组位置，-1 表示未选择
	int selectedIndex = -1;

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate, so the list request has already been sent when this check
		// runs. That is why checkLogin also dismisses the loading dialog.
		checkLogin();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mydiy;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewHelp.injectViews(this, null);
		apiClient = new HttpHelper();

		toolBar.replaceLeftItem(R.mipmap.art_ic_left, 0, ItemViewType.IMG);
		toolBar.setLeftTextAt("我的DIY", 1);
		// The listener is attached before any postJson call here, so every reply reaches this
		// activity's onSuccess or onFailure.
		apiClient.setListener(this);
		listView = expandList.getRefreshableView();

		loadDiyList();

		bindListeners();
	}

	private void bindListeners() {
		toolBar.setToolbarListener(this);
		goDiyButton.setOnClickListener(this);

		listView.setOnGroupClickListener(new MyDIYGroupClickListener(this));
	}

	private void loadDiyList() {
		loadingDialog = new CustomDialog(this);
		loadingDialog.show();

		// The session parameters come from UserSession, with a pagination object added for page 1
		// and 10 items. Only this first page is requested in this class.
		Map<String, Object> params = UserSession.buildSessionParams();
		Map<String, String> pagination = new HashMap<>();
		pagination.put("page", "1");
		pagination.put("count", "10");
		params.put("pagination", pagination);
		apiClient.postJson(this, UrlUtils.MY_DIY_URL, "my_diy", params);
	}

	@Override
	public void onSuccess(JSONObject js, String path) {
		if (path.equals("my_diy")) {
			loadingDialog.dismiss();

			// getList maps the "data" array to DIYFrameInfo objects. A null or empty result hides
			// the list and shows the empty view.
			frames = JsonUtils.getList("data", js, DIYFrameInfo[].class);
			if (frames != null && frames.size() > 0) {
				for (int i = 0; i < frames.size(); i++) {
					List<DIYGoods> goods = frames.get(i).goods_list;
					if (goods != null && goods.size() > 0) {
						for (int j = 0; j < goods.size(); j++) {
							// In each frame, at most the first goods entry whose goods_cattype is
							// "1" is removed. The break stops after that removal, so a frame with
							// two such entries keeps the second one.
							if (goods.get(j).goods_cattype.equals("1")) {
								goods.remove(j);
								break;
							}
						}
					}
				}
				adapter = new DiyFrameListAdapter(this, frames);
				adapter.setListener(this);
				listView.setAdapter(adapter);
				// Pulling from the end is enabled only once there is data to show.
				expandList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else {
				expandList.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		} else if (path.equals("mydiy_add_cart")) {
			Status s = JsonUtils.getObject("status", js, Status.class);
			if (s != null) {
				// A succeed value of "1" means the item was added, and any other value shows the
				// failure toast.
				if (s.succeed.equals("1")) {
					Toast.makeText(this, getResources().getString(R.string.add_car_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, getResources().getString(R.string.add_car_failed), Toast.LENGTH_SHORT).show();
				}
				loadingDialog.dismiss();
			}
		} else if ((path.equals("mydiy_delete"))) {
			// The dialog is dismissed before the status is read, whatever the reply holds.
			loadingDialog.dismiss();
			Status s = JsonUtils.getObject("status", js, Status.class);
			if (s != null) {
				if (s.succeed.equals("1")) {
					if (frames != null && frames.size() > 0 && selectedIndex != -1) {
						// Removing from the list the adapter holds and then calling
						// notifyDataSetChanged redraws without a new request. When the last frame
						// goes, the empty view replaces the list.
						frames.remove(selectedIndex);
						adapter.notifyDataSetChanged();
						if (frames.size() == 0) {
							expandList.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						}
					}
					Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onFailure(Request error, String path) throws IOException {
		// All three requests share this handler, so the toast does not say which request failed.
		if (loadingDialog != null) loadingDialog.dismiss();
		Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
	}

	// tag: "2" 展开/收起，"1" 加入购物车，"3" 删除
	@Override
	public void onAction(View v, int position, String tag) {
		// The tag parameter shadows the log tag field. "2" toggles the group at position, so a tap
		// on an expanded group collapses it.
		if (tag.equals("2")) {
			if (listView.isGroupExpanded(position))
				listView.collapseGroup(position);
			else
				listView.expandGroup(position);
		} else if (tag.equals("1")) {
			if (SysApplication.networkConnected) {
				// The group position, as a string, is sent as package_id with goods_number 1.
				addToCart(String.valueOf((position)));
			} else {
				Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
			}
		} else if (tag.equals("3")) {
			if (SysApplication.networkConnected) {
				// Nothing is deleted here. The positive button's DiyPackageClickListener receives
				// the position, and the negative button gets MyDiyReloadListener.
				confirmDialog = ConfirmDialog.create(this);
				confirmDialog.setMessage("确定要删除吗？");
				confirmDialog.setNegativeButton("取消", new MyDiyReloadListener(this));
				confirmDialog.setPositiveButton("确定", new DiyPackageClickListener(this, position));
				confirmDialog.show();
			} else {
				Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void addToCart(String index) {
		loadingDialog.show();
		Map<String, Object> params = UserSession.buildSessionParams();
		params.put("package_id", index);
		params.put("goods_number", "1");
		apiClient.postJson(this, UrlUtils.MY_DIY_ADD_CART_URL, "mydiy_add_cart", params);
	}

	/**
	 * Package-private and final, so other classes in this package can call it. Its reply arrives
	 * in onSuccess under the "mydiy_delete" tag.
	 */
	final void deleteDiy(String packageId) {
		loadingDialog.show();
		Map<String, Object> params = UserSession.buildSessionParams();
		params.put("package_id", packageId);
		apiClient.postJson(this, UrlUtils.MY_DIY_DELETE_URL, "mydiy_delete", params);
	}

	@Override
	public void onToolbarClick(View leftView, View rightView, int index, String toolbarPosition) {
		if (toolbarPosition.equals("left")) {
			switch (index) {
			case 0: // 返回
				this.finish();
				break;
			default:
				break;
			}
		}
	}

	private void checkLogin() {
		// A session where either value is null or empty counts as logged out.
		if (TextUtils.isEmpty(UserSession.session.sid) || TextUtils.isEmpty(UserSession.session.uid)) {
			startActivity(new Intent(this, RegisterActivity.class));
			if (loadingDialog != null) loadingDialog.dismiss();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_diy:
			SysApplication.openMainWithTag(MyDIYActivity.this, 2);
			break;
		default:
			break;
		}
	}
}
