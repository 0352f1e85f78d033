/*
 * Base fragment for an order list screen that uses a pull-to-refresh list and posts order list
 * requests to the server. onCreateView inflates the order layout, finds the list and its empty
 * view, and sets the refresh listener. It then calls the ActivityActions hooks onReady, onRefresh
 * and onRetry in that order. setUserVisibleHint records visibility and forwards each change to
 * onVisible or onInvisible, which subclasses implement. requestOrders sends the session ids and a
 * first page of up to 100 orders, then registers AntOrderDataCallback as the listener after
 * posting.
 */
package sys.com.shuoyishu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntDataTag;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.activity.ActivityActions;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.MyOrderListModel;

public abstract class CustomerAntOrderBase extends Fragment implements AntDataTag,ActivityActions {
    View rootView;
    PullToRefreshListView listView;
    FrameLayout emptyView;
    MyOrderListModel orderModel;
    Context context;
    protected boolean isVisibleToUser = false;
    String type="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the layout params of the XML root are dropped.
        rootView=inflater.inflate(R.layout.fragment_my_order_01, null);
        context=getActivity();
        initViews();
        onReady();
        onRefresh();
        onRetry();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()){
            this.isVisibleToUser=true;
            onVisible();
        }
        else{
            this.isVisibleToUser=false;
            onInvisible();
        }
    }

    private void initViews(){
        listView=(PullToRefreshListView)rootView.findViewById(R.id.fragment_my_order_listview01);
        emptyView=(FrameLayout)rootView.findViewById(R.id.fragment_my_order_emptyview);
        listView.setEmptyView(emptyView);
        Ant.i(".....this is ....123456787654321234567");
        setRefreshListener();
    }
    public void setRefreshListener(){
        listView.setOnRefreshListener(new AntOrderRefreshListener(this));
    }
    public void requestOrders(){
        Ant.e("this is antdownloading data===>"+type);
        Map<String,Object> params=new HashMap<String, Object>();
        Map sessionMap=new HashMap();
        Map paginationMap=new HashMap();
        // UserSession.session must already be set, or this line throws.
        sessionMap.put("sid", UserSession.session.sid);
        sessionMap.put("uid", UserSession.session.uid);
        params.put("session",sessionMap);
        //封装分页参数
        paginationMap.put("page", "1");
        paginationMap.put("count", "100");
        params.put("pagination",paginationMap);
        //封装请求类型
        params.put("type","");
        API_CLIENT.postJson(context,UrlUtils.ORDER_LIST_URL,type,params);
        API_CLIENT.setListener(new AntOrderDataCallback(this));
    }

    public abstract void onVisible();
    public abstract void onInvisible();
}
