/*
 * Shows a list of customer-service messages. On creation it reads the "type" extra and, only when
 * SystemNoBean.number is 0, posts the session uid and sid with that type to the message-list URL,
 * with this activity as the response listener. onSuccess turns the returned "data" array into
 * CustomMessageBean items in the shared messages list, which MessageAdapter reads directly. It
 * also sets the toolbar's right text to "清空" or blank, depending on whether the array was empty.
 * Tapping that right item opens a confirmation dialog, and the left back image closes the
 * activity.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import sys.com.shuoyishu.bean.CustomMessageBean;
import sys.com.shuoyishu.bean.SystemNoBean;
import loader.HttpHelper;
import sys.com.shuoyishu.net.ResponseListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.HistoryDialog;

/**
 * 客服消息类
 * */
public class CustomMessageActivity extends ToolBarActivity implements ToolbarListener, ResponseListener
{
    /**
     * Filled by ViewHelp.injectViews in onCreate from the annotation; before that call it is null.
     */
    @ViewId(viewId = R.id.customMsgListView)
    private ListView messageListView;
    /**
     * Replaced by a new instance on each successful response that leaves at least one message in
     * the list; null until then.
     */
    MessageAdapter adapter;
    private HttpHelper requestHelper;
    /**
     * Shared with MessageAdapter, which reads it by index. onSuccess only appends to it, so it
     * grows with every response that is handled.
     */
    List<CustomMessageBean> messages = new ArrayList<CustomMessageBean>();
    private String messageType;
    /**
     * Length of the last "data" array received; it decides whether the right toolbar text is "清空"
     * or blank.
     */
    private int messageCount;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        
        requestHelper = new HttpHelper();
        
        Intent intent = getIntent();
        messageType = intent.getStringExtra("type");
        
        // No request is sent unless SystemNoBean.number is 0. Otherwise the list stays empty and
        // this activity never sets the right toolbar text.
        if (SystemNoBean.number == 0)
        {
            loadMessages();
        }
        
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setMiddleText("客服消息");
        toolBar.setToolbarListener(this);
        
        
    }
    
    /**
     * 加载消息
     * */
    private void loadMessages()
    {
        // The params hold two keys: a nested "session" map with uid and sid, and the "type" extra,
        // which is null if the intent carried none.
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("uid", UserSession.session.uid);
        session.put("sid", UserSession.session.sid);
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("session", session);
        params.put("type", messageType);
        
        // Posts with the tag "l". onSuccess ignores its tag argument and parses any response the
        // same way.
        requestHelper.postJson(CustomMessageActivity.this, UrlUtils.CUSTOM_MESSAGE_LIST, "l", params);
        requestHelper.setListener(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_message;
    }
    
    @Override
    public void onToolbarClick(View v, View child, int position, String tag)
    {
        // tag names the toolbar area that was tapped and position names the item within it; tag
        // must not be null, since equals is called on it.
        if (tag.equals("middle"))
        {
            return;
        }
        
        if (tag.equals("left"))
        {
            // 返回
            switch (position)
            {
            
                case 0:
                    finish();
                    break;
                
                default:
                    break;
            }
        } else if (tag.equals("right"))
        {
            switch (position)
            {
            
                // Right position 0 is the "清空" text that onSuccess puts there when there
                // are messages.
                case 0:
                    // The title bar is removed before show. ConfirmDialogAdapter receives both
                    // this activity and the dialog.
                    HistoryDialog dialog = new HistoryDialog(this, "系统提示:", "要清空全部的历史记录吗?", "取消", "确定");
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    dialog.setListener(new ConfirmDialogAdapter(this, dialog));
                    break;
                
                default:
                    break;
            }
        }
    }
    
    /**
     * 消息填充 Adapter
     * */
    class MessageAdapter extends BaseAdapter
    {
        
        @Override
        public int getCount()
        {
            return messages.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return messages.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            // Row ids are just positions, so they do not follow an item if the list changes.
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder = null;
            // A holder is built and tagged only for a newly inflated row; a recycled convertView
            // already carries its holder, which the next line reads back.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(CustomMessageActivity.this).inflate(R.layout.activity_systemnotify_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.titleItem);
                viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.descriptionItem);
                convertView.setTag(viewHolder);
            }
            viewHolder = (ViewHolder) convertView.getTag();
            
            viewHolder.titleView.setText(messages.get(position).title);
            // Every title gets the same fixed red, whatever the message.
            viewHolder.titleView.setTextColor(Color.parseColor("#f35a5a"));
            viewHolder.descriptionView.setText(messages.get(position).description);
            
            return convertView;
        }
        
        class ViewHolder
        {
            public TextView titleView;
            public TextView descriptionView;
        }
        
    }
    
    @Override
    public void onSuccess(JSONObject response, String tag)
    {
        
        try
        {
            // Re-parses the response from its string form; a missing "data" key throws into the
            // catch below, leaving the toolbar and list unchanged.
            JSONObject json = new JSONObject(response.toString());
            JSONArray data = json.getJSONArray("data");
            messageCount = data.length();
            
            // With an empty array the right text is blank, so there is no clear item to tap.
            if (messageCount == 0)
            {
                toolBar.replaceRightText("", 0);
            } else
            {
                toolBar.replaceRightText("清空", 0);
            }
            
            for (int i = 0; i < data.length(); i++)
            {
                CustomMessageBean bean = new CustomMessageBean();
                JSONObject itemObj = data.getJSONObject(i);
                
                bean.id = itemObj.getString("id");
                bean.title = itemObj.getString("title");
                bean.description = itemObj.getString("description");
                
                messages.add(bean);
            }
            
            // An adapter is attached only when the list has items; with none, the ListView keeps
            // whatever adapter it already had.
            if (messages.size() > 0)
            {
                adapter = new MessageAdapter();
                messageListView.setAdapter(adapter);
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(Request err, String tag) throws IOException
    {
        
    }
}
