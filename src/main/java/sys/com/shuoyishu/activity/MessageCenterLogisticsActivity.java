/*
 * Lists logistics messages for the category type passed in by the message center. onCreate reads
 * the type extra, sets up the toolbar and posts uid, sid and type to the message-list endpoint.
 * onSuccess parses the "data" array into LogisticsBean objects and, if there are any, attaches
 * LogisticsAdapter. The inner adapter reads the activity's logistics list directly and renders
 * each row's title, description, delivery number and a date built from the time field.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import sys.com.shuoyishu.bean.LogisticsBean;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;

/*
*物流信息 
*/
public class MessageCenterLogisticsActivity extends ToolBarActivity implements  ToolbarListener, ResponseListener {

    private HttpHelper apiClient;

    //返回集合
    List<LogisticsBean> logistics;
    //从上个界面获取type
    private String type;

    /**
     * Created only after a non-empty response. Its data is the outer logistics field, not a copy.
     */
    private LogisticsAdapter adapter;
    @ViewId(viewId=R.id.logisticsListView)
    private ListView logisticsList;
    
    private String tag = "MessageCenterLogisticsActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ViewHelp.injectViews(this,null);
		
		this.apiClient = new HttpHelper();

		//获取从上个界面传来的参数
		Intent intent = getIntent();
		// If the caller set no type extra this is null, and the value is placed in the request
		// parameters unchanged.
		type = intent.getStringExtra("type");
		toolBar.addLeftImage(R.mipmap.icon_back);
		toolBar.setMiddleText("物流信息");
		toolBar.setToolbarListener(this);
		
		requestLogistics();
		// Item taps go to MessageCenterLogisticsItemClickListener, which is given this activity.
		logisticsList.setOnItemClickListener(new MessageCenterLogisticsItemClickListener(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_center_logistics;
	}

	
	@Override
	public void onToolbarClick(View leftView, View rightView, int index,String toolbarPosition) {
		// Only left index 0, the back image added above, closes the screen.
		if(toolbarPosition.equals("left")){
			switch (index) {
			case 0:
				finish();
				break;
			default:
				break;
			}
		}
	}

	/*
*网络请求list
*/
	private void requestLogistics(){
		String sid = UserSession.session.sid;
		String uid = UserSession.session.uid;

		/*
		 * 封装session的参数
		 */
		Map<String, String> msession = new HashMap<String, String>();
		msession.put("uid", uid);
		msession.put("sid", sid);

		/*
		 * 封装json外围大括号
		 */
		Map<String, Object>params = new HashMap<String, Object>();
		params.put("session", msession);
		// The category type sits beside session at the top level: {"session":{…},"type":…}.
		params.put("type", type);


		// "l" is the path tag passed back to the callbacks. onSuccess ignores it because this is
		// the only request made here.
		apiClient.postJson(this, UrlUtils.MESSAGE_LIST_URL, "l", params);
		apiClient.setListener(this);
	}


	@Override
	public void onSuccess(JSONObject js, String path) {

		try {
			// If any entry lacks one of the six keys read below, getString throws, the catch ends
			// parsing, and no adapter is set for this response.
			JSONObject jsonObject = new JSONObject(js.toString());
			JSONArray array = jsonObject.getJSONArray("data");
			// Each successful response replaces the list with a new one, and the adapter built
			// below reads this field.
			logistics=new ArrayList<LogisticsBean>();
			for (int i = 0; i < array.length(); i++) {
				LogisticsBean logisticsBean = new LogisticsBean();
				JSONObject object = array.getJSONObject(i);
				logisticsBean.id = object.getString("id");
				Log.i(tag, "id=====================" + object.getString("id"));
				logisticsBean.title = object.getString("title");
				Log.i(tag, "title====================" + object.getString("title"));
				logisticsBean.description = object.getString("description");
				Log.i(tag, "description==================" + object.getString("description"));
				logisticsBean.time = object.getString("time");
				Log.i(tag, "time=======================" + object.getString("time"));
				logisticsBean.delivery_sn = object.getString("delivery_sn");
				Log.i(tag, "delivery_sn=======================" + object.getString("delivery_sn"));
				logisticsBean.order_id = object.getString("order_id");
				logistics.add(logisticsBean);
			}
			Log.i(tag, logistics.size() + "++++++++++++++++++++++++++++++++++++++++++++++++++");
			// With an empty data array no adapter is set, so the list shows no rows.
			if(logistics.size()>0) {
				adapter=new LogisticsAdapter();
				logisticsList.setAdapter(adapter);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Request error, String path) throws IOException {

	}

	/**
	 * 日期计算，根据得到的时间戳转换为年月日
	 * @param data 以秒为单位的时间戳
	 * @return yyyy/MM/dd 格式的日期
	 */
	public String formatDate(String data){
		// Treats data as seconds since the epoch. "86400" becomes 86,400,000 ms, one day after the
		// epoch, and is formatted in the device's default time zone, giving 1970/01/02 when that
		// zone is UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Long time=Long.valueOf(data);
		// The string must be a decimal integer within int range, or parseInt throws
		// NumberFormatException to the caller.
		int  itime=Integer.parseInt(data);
        long l = itime;
        // l is a long, so multiplying by 1000L cannot overflow for any int seconds value.
        Date dat = new Date(l * 1000L);
		return sdf.format(dat);
	}

	/**
	 * Serves the outer logistics list. Item ids are simply the row positions.
	 */
	class LogisticsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return logistics.size();
		}

		@Override
		public Object getItem(int arg0) {
			return logistics.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View view, ViewGroup arg2) {

			ViewHolder holder = null;
			// Rows are recycled. A view is inflated only when none is passed in, and its child
			// views are cached in a ViewHolder stored as the view's tag, so reused rows skip
			// findViewById.
			if (view == null) {
				view = LayoutInflater.from(MessageCenterLogisticsActivity.this).inflate(R.layout.logisticsitem, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) view.findViewById(R.id.LogisticsTitle);
				holder.descriptionView = (TextView) view.findViewById(R.id.LogisticsDescriptions1);
				holder.timeView = (TextView) view.findViewById(R.id.LogisticsTime);
				holder.imageView=(ImageView)view.findViewById(R.id.logisticsImage);
				holder.numView=(TextView)view.findViewById(R.id.logisticsNum);
				view.setTag(holder);
			} else holder = (ViewHolder) view.getTag();

			holder.titleView.setText(logistics.get(arg0).title);
			Log.i(tag,"list.get(i).description==============================="+logistics.get(arg0).description);
			holder.descriptionView.setText(logistics.get(arg0).description);
			holder.numView.setText(logistics.get(arg0).delivery_sn);
			// time holds epoch seconds as text, and formatDate turns it into yyyy/MM/dd on every
			// bind.
			String data = formatDate(logistics.get(arg0).time);
			holder.timeView.setText(data);
			return view;
		}

		class ViewHolder {
			public TextView timeView;
			public TextView titleView;
			public TextView descriptionView;
			public TextView numView;
			public ImageView imageView;

		}

	}
}
