/*
 * Shows the user's system notifications in a list. onCreate reads the "type" extra and, only when
 * SystemNoBean.number is 0, posts the session ids and that type to the notification-list endpoint.
 * onSuccess parses the "data" array into SystemNotifyBean items in notifyItems and attaches a
 * fresh NotificationAdapter, which renders each item's title and description. The right toolbar
 * text is set from the reply. Tapping it opens a confirmation dialog whose buttons are handled by
 * NotificationDialogListener, and long presses on rows go to NotificationLongClickListener.
 */
package sys.com.shuoyishu.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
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

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.SystemNoBean;
import sys.com.shuoyishu.bean.SystemNotifyBean;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.HistoryDialog;
import com.squareup.okhttp.Request;

public class SystemNotificationActivity extends ToolBarActivity implements ToolbarListener ,ResponseListener{
    @ViewId(viewId=R.id.systemNotifyList)
    private ListView notifyList;
    private HttpHelper httpRequester;
    private String type;
    /**
     * Number of entries in the last reply; it decides whether the right toolbar text is shown.
     */
    private int count;
    NotificationAdapter adapter;
    /**
     * Shared by onSuccess, which appends to it, and the adapter, which reads it. It is never
     * cleared here, so a second reply would add its entries after the first.
     */
    List<SystemNotifyBean> notifyItems =new ArrayList<SystemNotifyBean>();
    private String tag="SystemNotificationActivity";
    private int page=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        httpRequester = new HttpHelper();
        type=getIntent().getStringExtra("type");

        // When SystemNoBean.number is non-zero nothing is requested and the list stays empty.
        if(SystemNoBean.number==0){
            loadNotifications();}
      notifyList.setOnItemLongClickListener(new NotificationLongClickListener(this));
        toolBar.setMiddleText("系统通知");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
    }

    private void loadNotifications(){
        // uid and sid are nested under "session" beside "type". The "l" tag is passed, but
        // onSuccess handles every reply the same way.
        Map<String,String> map=new HashMap<>();
        map.put("uid",UserSession.session.uid);
        map.put("sid", UserSession.session.sid);
        Map<String, Object> params =new HashMap<String,Object>();
        params.put("session",map);
        params.put("type",type);
        httpRequester.postJson(this, UrlUtils.NOTIFICATION_LIST_URL, "l", params);
        // Replies reach this activity's onSuccess and onFailure through this listener.
        httpRequester.setListener(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    public void onToolbarClick(View v, View toolbarSubView, int which, String position) {
        switch (position)
        {
            case "left":
                switch (which)
                {

                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
                break;

            case "right":
                switch (which){
                    case 0:
                        // Only index 0 on the right side opens the dialog; other indices fall
                        // through.
                        final HistoryDialog  dialog=new HistoryDialog(this,"系统提示:","要清空全部的历史记录吗?","取消","确定");
                       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.show();
                        dialog.setListener(new NotificationDialogListener(this,dialog));
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject response, String tag) {
        Log.i(this.tag,response.toString());
        try {

            // The response is re-parsed from its string form. "data" must be an array, and every
            // entry must carry all eight string keys read below. A missing key throws
            // JSONException: items parsed earlier stay in notifyItems, but no adapter is set for
            // this reply.
            JSONObject dataObject=new JSONObject(response.toString());
            JSONArray dataArray=dataObject.getJSONArray("data");
               count=dataArray.length();
             // An empty reply clears the right toolbar text at index 0; otherwise it offers "清空".
             if(count==0){
                 toolBar.replaceRightText("",0);
               }else{
                 toolBar.replaceRightText("清空",0);
             }

            for(int i=0;i<dataArray.length();i++){
                SystemNotifyBean item=new SystemNotifyBean();
                JSONObject object=dataArray.getJSONObject(i);
                item.id=object.getString("id");
                item.title=object.getString("title");
                item.description=object.getString("description");
                item.time=object.getString("time");
                item.thumb=object.getString("thumb");
                item.express_name=object.getString("express_name");
                item.delivery_sn=object.getString("delivery_sn");
                item.link=object.getString("link");
                notifyItems.add(item);
            }
             // A new adapter is made for each reply, bound to the same notifyItems list.
             adapter=new NotificationAdapter();
          notifyList.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onFailure(Request e, String tag) throws IOException {
        Toast.makeText(this,"请检查网络连接",Toast.LENGTH_SHORT).show();

    }

    class NotificationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notifyItems.size();
        }

        @Override
        public Object getItem(int position) {
            return notifyItems.get(position);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Rows are inflated only when no recycled view is offered. The ViewHolder kept in the
            // view's tag saves the findViewById lookups on reuse, and both text views are rebound
            // on every call so recycled rows show the current item.
            if(convertView==null){
                convertView=  LayoutInflater.from(SystemNotificationActivity.this).inflate(R.layout.activity_systemnotify_item,parent,false);
                ViewHolder holder=new ViewHolder();
                holder.titleView=(TextView)convertView.findViewById(R.id.titleItem);
                holder.descriptionView=(TextView)convertView.findViewById(R.id.descriptionItem);
                convertView.setTag(holder);
            }
            ViewHolder holder=(ViewHolder)convertView.getTag();
            holder.titleView.setText(notifyItems.get(position).title);
            holder.descriptionView.setText(notifyItems.get(position).description);
            return convertView;
        }


        class ViewHolder{
            private TextView titleView;
            private TextView descriptionView;

        }
    }


}
