/*
 * Shows the signed-in user's points and three coupon lists: unused, used and expired. onCreate
 * posts one session-keyed request, and onSuccess parses the reply into the three lists and puts
 * the counts on the tab buttons. A tab click builds a RedPacketAdapter over the matching list and
 * hands it to the list view. The adapter keeps the list reference, so rows parsed after the tab
 * was chosen show up when onSuccess notifies it. checkLogin runs on every onStart and closes the
 * screen when the session has no sid or uid.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.AssetsRedPacket;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import loader.HttpHelper;
import sys.com.shuoyishu.ui.AssetsCustomListView;
import sys.com.shuoyishu.ui.CustomToolBar;

public class AssetsActivity extends ToolBarActivity implements
		View.OnClickListener, ResponseListener, ToolbarListener

{
	@ViewId(viewId = R.id.assetsintegralTextView)
	private TextView integralText;

	@ViewId(viewId = R.id.assetsRgu)
	private RadioGroup tabGroup;
	@ViewId(viewId = R.id.assetsUnRbt)
	private RadioButton unusedRadioButton;// 未使用的优惠按钮

	@ViewId(viewId = R.id.assetsEpRbt)
	private RadioButton expiredRadioButton;// 已过期按钮

	@ViewId(viewId = R.id.assetsHnRbt)
	private RadioButton usedRadioButton;// 已使用的按钮

	@ViewId(viewId = R.id.assetsListView)
	AssetsCustomListView listView;

	@ViewId(viewId = R.id.assetsImage)
	private ImageView assetsImage;

	@ViewId(viewId = R.id.scroll)
	private ScrollView scrollView;

	private HttpHelper presenter;

	private String tag = "AssetsActivity";
	/**
	 * The three lists are filled only by onSuccess and never cleared, so each further response
	 * appends to what is already held.
	 */
	List<AssetsRedPacket> unusedPackets = new ArrayList<AssetsRedPacket>();// 未使用的红包
	private List<AssetsRedPacket> usedPackets = new ArrayList<AssetsRedPacket>();// 已使用的红包
	private List<AssetsRedPacket> expiredPackets = new ArrayList<AssetsRedPacket>();// 已过期

	@Override
	protected void onStart() {
		super.onStart();
		checkLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any view field is touched below, or those fields are still null.
		ViewHelp.injectViews(this, null);

		presenter = new HttpHelper();

		toolBar.setMiddleText("我的资产");// 设置标题内容
		toolBar.addLeftImage(R.mipmap.icon_back);// 添加左边图标
		toolBar.setToolbarListener(this);// 绑定点击事件
		// setChecked does not fire the click listeners, and they are attached later anyway, so no
		// adapter is set here. The list stays empty until a tab is clicked or something else sets
		// an adapter.
		unusedRadioButton.setChecked(true);
		scrollView.scrollTo(0, 0);
		scrollView.smoothScrollTo(0, 0);

		// The server expects the credentials nested as {"session": {"uid": ..., "sid": ...}}.
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("uid", UserSession.session.uid);
		session.put("sid", UserSession.session.sid);

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("session", session);

		// Replies come back through onSuccess or onFailure on this activity, tagged "assets".
		presenter.postJson(this, UrlUtils.ASSETS_URL, "assets", param);
		presenter.setListener(this);

		unusedRadioButton.setOnClickListener(this);
		expiredRadioButton.setOnClickListener(this);
		usedRadioButton.setOnClickListener(this);

		Handler h = new Handler();
		Runnable linkDetectRunnable = new AssetsAdapterRunnable(this);
		// Runs AssetsAdapterRunnable with this activity once, 300 ms after onCreate.
		h.postDelayed(linkDetectRunnable, 300);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets;
	}

	@Override
	public void onToolbarClick(View view1, View view2, int index, String side) {
		CustomToolBar ui = toolBar;
		// Only the first left-side toolbar item (index 0, the back icon) does anything; it closes
		// the screen.
		if (side.equals("left"))
			switch (index) {
			case 0:
				finish();
				break;
			default:
				break;
			}
	}

	@Override
	public void onSuccess(JSONObject result, String template) {
		if (result.toString() != null) {
			JSONObject json;
			try {
				// Re-parses the reply's text into a fresh object. Every field read below throws
				// JSONException if missing, which ends parsing at that point.
				json = new JSONObject(result.toString());
				JSONObject datas = json.getJSONObject("data");

				// 帐户积分
				String integral = datas.getString("integral");
				integralText.setText(integral);

				// 未使用的优惠券unusedbounds
				JSONArray unusedBounds = datas.getJSONArray("unusedbounds");
				// 未使用的优惠券数量
				int number = unusedBounds.length();
				// The label shows the count, e.g. three unused coupons give "未使用(3)".
				unusedRadioButton.setText("未使用" + "(" + number + ")");
				AssetsRedPacket redpacket = null;
				for (int i = 0; i < unusedBounds.length(); i++) {
					redpacket = new AssetsRedPacket();
					JSONObject bonusInfo = unusedBounds.getJSONObject(i);
					redpacket.type_id = bonusInfo.getString("type_id");
					// Start and end come as second counts and are turned into "yyyy.MM.dd" text by
					// formatDate.
					redpacket.startdate = this.formatDate(bonusInfo.getString("use_start_date"));
					redpacket.enddate = this.formatDate(bonusInfo.getString("use_end_date"));
					redpacket.type_name = bonusInfo.getString("type_name");
					redpacket.type_money = bonusInfo.getString("type_money");
					redpacket.bonus_id = bonusInfo.getString("bonus_id");
					unusedPackets.add(redpacket);
				}
				// 已使用的红包
				JSONArray usedbounds = datas.getJSONArray("usedbounds");
				int usednumber = usedbounds.length();
				usedRadioButton.setText("已使用" + "(" + usednumber + ")");

				if (usedbounds.length() > 0) {
					for (int i = 0; i < usedbounds.length(); i++) {
						redpacket = new AssetsRedPacket();
						JSONObject bonusInfo = usedbounds.getJSONObject(i);
						redpacket.type_id = bonusInfo.getString("type_id");
						redpacket.startdate = this.formatDate(bonusInfo.getString("use_start_date"));
						redpacket.enddate = this.formatDate(bonusInfo.getString("use_end_date"));
						redpacket.type_name = bonusInfo.getString("type_name");
						redpacket.type_money = bonusInfo.getString("type_money");
						redpacket.bonus_id = bonusInfo.getString("bonus_id");
						usedPackets.add(redpacket);
					}
				}

				// 已过期红包
				JSONArray expiredbounds = datas.getJSONArray("expiredbounds");
				int expirednumber = expiredbounds.length();
				expiredRadioButton.setText("已过期" + "(" + expirednumber + ")");

				if (expiredbounds.length() > 0) {
					for (int i = 0; i < expiredbounds.length(); i++) {
						redpacket = new AssetsRedPacket();
						JSONObject bonusInfo = expiredbounds.getJSONObject(i);
						redpacket.type_id = bonusInfo.getString("type_id");
						redpacket.startdate = this.formatDate(bonusInfo.getString("use_start_date"));
						redpacket.enddate = this.formatDate(bonusInfo.getString("use_end_date"));
						redpacket.type_name = bonusInfo.getString("type_name");
						redpacket.type_money = bonusInfo.getString("type_money");
						redpacket.bonus_id = bonusInfo.getString("bonus_id");
						expiredPackets.add(redpacket);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This only does anything once a tab click has given the list view an adapter; before
			// that, the parsed data waits in the lists.
			if (listView.getAdapter() instanceof BaseAdapter) {
				((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(Request errorCode, String template) throws IOException {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.assetsUnRbt:// 未使用
			// Each click makes a new adapter over the shared list rather than copying it, so later
			// additions from onSuccess appear after notifyDataSetChanged.
			RedPacketAdapter unusedadapter = new RedPacketAdapter(unusedPackets);

			listView.setAdapter(unusedadapter);
			break;
		case R.id.assetsEpRbt:// 已过期
			RedPacketAdapter expiredadapter = new RedPacketAdapter(expiredPackets);
			listView.setAdapter(expiredadapter);
			break;
		case R.id.assetsHnRbt:// 已使用
			RedPacketAdapter useadapter = new RedPacketAdapter(usedPackets);
			listView.setAdapter(useadapter);
			break;
		default:
			break;
		}
	}

	/**
	 * 时间格式转换 2015.05.10
	 * 
	 */
	public String formatDate(String time) {
		// Takes seconds since the epoch: "86400" becomes 86,400,000 ms, one day later, and is
		// formatted in the device's time zone. A non-numeric value throws NumberFormatException,
		// which onSuccess does not catch.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd");
		Long t = Long.valueOf(time);
		int ts = Integer.parseInt(time);
		return fmt.format(new Date(ts * 1000L));
	}

	/**
	 * Binds one coupon list to rows showing amount, start date and end date; item ids are just
	 * positions.
	 */
	class RedPacketAdapter extends BaseAdapter {
		private List<AssetsRedPacket> packets;

		public RedPacketAdapter(List<AssetsRedPacket> packets) {
			this.packets = packets;
		}

		@Override
		public int getCount() {
			return packets.size();
		}

		@Override
		public Object getItem(int position) {
			return packets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Reused rows already carry their ViewHolder as the tag, so only new rows are inflated
			// and looked up.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(AssetsActivity.this).inflate(R.layout.activity_assets_listviewitem, parent, false);
				holder.moneyView = (TextView) convertView.findViewById(R.id.redpacketTextView);
				holder.startDateView = (TextView) convertView.findViewById(R.id.startdate);
				holder.endDateView = (TextView) convertView.findViewById(R.id.enddate);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.moneyView.setText(packets.get(position).type_money);
			holder.startDateView.setText(packets.get(position).startdate);
			holder.endDateView.setText(packets.get(position).enddate);
			return convertView;
		}

		class ViewHolder {
			private TextView moneyView;// 使用金额
			private TextView startDateView;// 开始日期
			private TextView endDateView;// 结束日期
		}
	}

	/**
	 * 检查是否已经登录，没有登录则启动注册界面
	 */
	private void checkLogin() {
		// Either an empty sid or an empty uid counts as signed out. The register screen is opened
		// and this one finished, so the rest of the screen is not used.
		if (TextUtils.isEmpty(UserSession.session.sid) || TextUtils.isEmpty(UserSession.session.uid)) {
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
