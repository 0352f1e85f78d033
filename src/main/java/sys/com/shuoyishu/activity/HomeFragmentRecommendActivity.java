/*
 * Shows recommended designers as a paged grid, eight per request, through one list that the
 * adapter shares with the activity. onCreate wires views, toolbar, the state view and the grid
 * listeners, then starts the first load when online. Each loadDesigners call posts the current
 * page and hands the reply to HomeRecommendResponseListener. Scrolling to rest at the end bumps
 * page and loads again. A RELOAD action from the state view clears the list and restarts at page
 * 1.
 */
package sys.com.shuoyishu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.HomeDesigner;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomViewState;

public class HomeFragmentRecommendActivity extends ToolBarActivity implements AbsListView.OnScrollListener, AddressActionListener, ToolbarListener {

    @ViewId(viewId = R.id.home_FragmentRecommend_GridView)
    PullToRefreshGridView gridView;
    @ViewId(viewId = R.id.defaultRela)
    private RelativeLayout defaultLayout;

    List<HomeDesigner> designers;
    DesignerAdapter adapter;
    @ViewId(viewId = R.id.state)
    private CustomViewState viewState;
    private HttpHelper requestManager;
    String tag = "HomeFragmentRecommendActivity";
    int page = 1;//分页
    /**
     * Set by onScroll on each scroll callback and read by onScrollStateChanged when scrolling
     * stops.
     */
    private boolean isLastItemVisible = false;
    String sourceTag = "FP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No other code in this class assigns the @ViewId fields, so this injection has to run
        // before gridView or viewState are used below.
        ViewHelp.injectViews(HomeFragmentRecommendActivity.this, null);
        requestManager = new HttpHelper();
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setMiddleText("推荐设计师作品列表");
        toolBar.setToolbarListener(this);
        viewState.setStateListener(this);
        designers = new ArrayList<>();
        // The adapter keeps this same list, so clearing designers in onAction also empties the
        // grid's data.
        adapter = new DesignerAdapter(designers, this);
        gridView.setAdapter(adapter);

        // Offline, no request is sent and the state view shows its network state; its RELOAD
        // action in onAction is the way to retry.
        if (SysApplication.networkConnected) {
            viewState.setState(CustomViewState.STATE_LOAD);
            loadDesigners();//加载设计师列表
        } else {
            viewState.setState(CustomViewState.STATE_NETWORK);
        }

        gridView.setOnRefreshListener(new HomeRecommendRefreshListener(this));
        // The proxy for the pull-start end only, so these labels apply to pull-down refresh and
        // not to the bottom end.
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        gridView.setOnItemClickListener(new HomeRecommendItemClickListener(this));
        gridView.setOnScrollListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume, including returns from other screens.
        Toast.makeText(HomeFragmentRecommendActivity.this, "下滑加载更多", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (SysApplication.networkConnected) {
        }
    }

    //加载设计师列表
    final void loadDesigners() {
        // The page size of 8 sent here must match the 8 used in onScrollStateChanged, or the
        // full-page test there stops paging.
        Map<String, String> pagination = new HashMap<>();
        pagination.put("page", page + "");
        pagination.put("count", "8");
        Map<String, Object> params = new HashMap<>();
        params.put("pagination", pagination);
        requestManager.postJson(this, UrlUtils.recommendDesignerList, "y", params);
        // The state view is hidden as soon as the request is sent, not when its reply arrives.
        requestManager.setListener(new HomeRecommendResponseListener(this));
        viewState.setState(CustomViewState.STATE_HIDDEN);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_fragment_recommend;
    }


    @Override
    public void onToolbarClick(View toolBar, View view, int position, String type) {
        // Only the left toolbar image at position 0 does anything; it closes the screen.
        if (type.equals("left")) {
            switch (position) {
                case 0:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAction(View stateView, int visible, String tag) {
        // The list is cleared first so reloaded items do not pile onto old ones. page goes back
        // to the first page.
        if (tag.equals("RELOAD")) {
            if (SysApplication.networkConnected) {
                viewState.setState(CustomViewState.STATE_LOAD);
                designers.clear();
                page = 1;
                loadDesigners();//重新连接，加载设计师列表
            } else {
                Toast.makeText(HomeFragmentRecommendActivity.this, "当前无网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class DesignerAdapter extends BaseAdapter {
        private List<HomeDesigner> designers;
        private Context context;

        public DesignerAdapter(List<HomeDesigner> designers, Context context) {
            this.designers = designers;
            this.context = context;
        }

        @Override
        public int getCount() {
            return designers.size();
        }

        @Override
        public Object getItem(int position) {
            return designers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the id is just the position in the shared list.
            return position;
        }

        class ViewHolder {
            private ImageView image;
            private TextView title;
        }

        /**
         * Appends to the same list the activity holds and redraws the grid; it never replaces
         * items.
         */
        public void addDesigners(Collection<? extends HomeDesigner> desis) {
            designers.addAll(desis);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled cell already carries its ViewHolder in its tag, so inflating and
            // findViewById run only for new cells.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.fragment_home_designer, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.itemHomeDesignerImage);
                holder.title = (TextView) convertView.findViewById(R.id.itemHomeDesignerText);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(designers.get(position).designername);//设计师名字
            ImagLoaderHelper.displayImage(designers.get(position).small, holder.image);
            return convertView;
        }
    }


    // 滚动停止且最后一项可见时加载下一页
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling comes to rest with the last item visible and every page so
        // far came back full, so nothing is asked while a page is pending or past the last page.
        if (isLastItemVisible && scrollState == SCROLL_STATE_IDLE && designers.size() == page * 8) {
            // Example: after page 1 returns 8 items, size 8 equals 1*8, so page 2 is asked for. If
            // it returns 5, size 13 is not 16 and paging stops.
            page++;
            loadDesigners();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With an empty grid, 0 + 0 == 0 makes this true, but the size test in
        // onScrollStateChanged still blocks a load.
        isLastItemVisible = (firstVisibleItem + visibleItemCount == totalItemCount);
    }
}
