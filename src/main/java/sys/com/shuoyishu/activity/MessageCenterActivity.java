/*
 * Shows the message-center hub. On creation it posts the user's uid and sid to the
 * message-category endpoint, and the reply fills four preview texts, one for each category. Each
 * of the four category rows opens its own detail activity and passes a type extra from "1" to "4"
 * that names the category. The left toolbar image closes the screen, and network results come back
 * through onSuccess and onFailure.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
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
import sys.com.shuoyishu.bean.MessageCenterBean;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;

/**
 *消息界面
 */
public class MessageCenterActivity extends ToolBarActivity implements View.OnClickListener, ToolbarListener, ResponseListener {
    /**
     * Clickable rows for the four categories. Each row is bound to onClick and routed by its view
     * id.
     */
    @ViewId(viewId = R.id.Notification)
	private LinearLayout notificationLayout;
    @ViewId(viewId = R.id.Message)
	private LinearLayout messageLayout;
    @ViewId(viewId = R.id.Logistics)
	private LinearLayout logisticsLayout;
    @ViewId(viewId = R.id.Promotions)
	private LinearLayout promotionsLayout;
    @ViewId(viewId = R.id.SystemNotifyText)
	private TextView systemNotifyText;

	/**
	 * Preview texts. onSuccess fills them by position in the response array, not by each entry's
	 * type field.
	 */
	@ViewId(viewId = R.id.CustomMessageText)
	private TextView customMessageText;
	@ViewId(viewId = R.id.LogisticsText)
	private TextView logisticsText;
	@ViewId(viewId = R.id.PromotionsText)
	private TextView promotionsText;

	/*
	 *消息列表 
	 */
	private List<MessageCenterBean> messages;
	
	
	/*
	 * 初始化网络数据加载 
	 */
	private HttpHelper apiClient;

	private String tag = "MessageCenterActivity";
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_center;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewId fields from the layout. It has to run before the listener setup below
		// reads those fields.
		ViewHelp.injectViews(this, null);

		setupToolbar();
		
		
		this.apiClient = new HttpHelper();
		
	
		Log.i(tag, "1111111111111111111111111111111111111111111111111");
		notificationLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		logisticsLayout.setOnClickListener(this);
		promotionsLayout.setOnClickListener(this);

		Log.i(tag, "22222222222222222222222222222222222222222222222222");
		
		// Sends the category request once the views and the client exist. The reply is handled in
		// onSuccess.
		requestMessages();
	}
	
	/*
	 * 网络请求 
	 */
	private void requestMessages(){
		String sid = UserSession.session.sid;
		String uid = UserSession.session.uid;
		
		/*
		 * 封装session的参数 
		 */
		Map<String, String> msession = new HashMap<String, String>();
		// The credentials are nested under a "session" key, so the request body takes the shape
		// {"session":{"uid":…,"sid":…}}.
		msession.put("uid", uid);
		msession.put("sid", sid);
		
		/*
		 * 封装json外围大括号 
		 */
		Map<String, Object>params = new HashMap<String, Object>();
		params.put("session", msession);
		
		
		// "cotegory" is the path tag handed back to onSuccess and onFailure. This screen sends
		// only this one request, so onSuccess does not check the tag.
		apiClient.postJson(this, UrlUtils.MESSAGE_CATEGORY_URL, "cotegory", params);
		apiClient.setListener(this);
		
	}

	
	private void setupToolbar(){
		toolBar.setMiddleText("消息中心");
		toolBar.addLeftImage(R.mipmap.icon_back);
		toolBar.setToolbarListener(this);
	}
	
	@Override
	public void onToolbarClick(View leftView, View rightView, int index,String toolbarPosition) {
		// Only index 0 on the left side acts, which is the back image added in setupToolbar. Taps
		// in the middle are ignored.
		if(toolbarPosition.equals("middle")){
			
		}else if(
			toolbarPosition.equals("left")){
			switch (index) {
			case 0:
				finish();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Notification:
			Intent intent = new Intent(this, SystemNotificationActivity.class);
			// The type extra is a string. MessageCenterLogisticsActivity reads it with
			// getStringExtra and sends it to the server as the list type.
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.Message:
			Intent intent2 = new Intent(this, CustomMessageActivity.class);
			intent2.putExtra("type", "2");
			startActivity(intent2);
			break;
		case R.id.Logistics:
			Intent intent3 = new Intent(this, MessageCenterLogisticsActivity.class);
			intent3.putExtra("type", "3");
			startActivity(intent3);
			break;
		case R.id.Promotions:
			Intent intent4 = new Intent(this, PromotionActivity.class);
			intent4.putExtra("type", "4");
			startActivity(intent4);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onSuccess(JSONObject js, String path) {
		
		try {
			Log.i(tag, js.toString());
			// Copies the response into a new JSONObject before reading. If "data", "title" or
			// "type" is missing, the JSONException skips the rest and the texts keep their
			// previous values.
			JSONObject jsonObject = new JSONObject(js.toString());
			JSONArray array = jsonObject.getJSONArray("data");
			messages = new ArrayList<>();
			Log.i(tag, "array.leanth=========================="+array.length());
			for (int i = 0; i < array.length(); i++) {
				MessageCenterBean messageBean = new MessageCenterBean();
				JSONObject object = array.getJSONObject(i);
				messageBean.title = object.getString("title");
				messageBean.type = object.getString("type");
				Log.i(tag, "type========================" + messageBean.type);
				messages.add(messageBean);
			}
			// Entries map to rows by array position. With three entries, the system-notify,
			// custom-message and logistics texts are set, and the promotions text keeps its layout
			// value.
			if (messages.size() > 0) systemNotifyText.setText(messages.get(0).title);
			if (messages.size() > 1) customMessageText.setText(messages.get(1).title);
			if (messages.size() > 2) logisticsText.setText(messages.get(2).title);
			if (messages.size() > 3) promotionsText.setText(messages.get(3).title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Request error, String path) throws IOException {
		// A failure only shows a toast and leaves the preview texts as they are.
		Toast.makeText(this, "请求网络出错，请检查网络连接", Toast.LENGTH_SHORT).show();
	}
}
