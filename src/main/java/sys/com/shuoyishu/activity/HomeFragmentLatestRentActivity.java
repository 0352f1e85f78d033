/*
 * Pages through the latest rental items the same way as the purchase list, posting to
 * UrlUtils.latestGoodsUrl with type "0" and filling a pull-to-refresh grid 8 items per page. Here
 * loadData sends without checking connectivity and hides the state view right after each post. So
 * onCreate and onAction check SysApplication.networkConnected themselves, while the scroll path
 * does not. onScroll tracks whether the last cell is visible, onScrollStateChanged asks for the
 * next page when scrolling stops there, and the HomeLatestRentResponseListener installed by
 * loadData receives each reply.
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
import sys.com.shuoyishu.bean.HomeLatestRent;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ToolbarListener;
import loader.HttpHelper;
import sys.com.shuoyishu.ui.CustomViewState;

public class HomeFragmentLatestRentActivity extends ToolBarActivity implements AbsListView.OnScrollListener, AddressActionListener,
        ToolbarListener {


    /**
     * Shared with the adapter; comparing its size with page * 8 tells whether the last page came
     * back full.
     */
    List<HomeLatestRent> items;

    LatestRentAdapter adapter;

    private Toast toast;

    /**
     * One requester serves every page; each loadData call sets a new
     * HomeLatestRentResponseListener on it.
     */
    private HttpHelper requester;

    String tag = "HomeFragmentLatestRentActivity";

    /**
     * The page number starts at 1 and goes up by one before each next page is asked for.
     */
    int page = 1;

    /**
     * Written by onScroll and read when scrolling goes idle.
     */
    private boolean atBottom = false;

    @ViewId(viewId = R.id.home_FragmentRent_GridView)
    PullToRefreshGridView gridView;

    @ViewId(viewId = R.id.defaultRela)
    private RelativeLayout defaultLayout;

    @ViewId(viewId = R.id.state)
    private CustomViewState stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        requester = new HttpHelper();
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setMiddleText("最新租赁列表");
        toolBar.setToolbarListener(this);
        // Sends the state view's actions, such as RELOAD, to onAction.
        this.stateView.setStateListener(this);

        items = new ArrayList<>();
        adapter = new LatestRentAdapter(items, this);
        gridView.setAdapter(adapter);
        // Unlike the purchase list, loadData here does not check connectivity, so each caller
        // decides whether to send. This one shows STATE_NETWORK when offline.
        if (SysApplication.networkConnected) {
            loadData();
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
        gridView.setOnRefreshListener(new HomeLatestRentRefreshListener(this));
        // Only the start (pull-down) loading layout gets these labels, because the proxy is
        // requested with (true, false).
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        gridView.setOnItemClickListener(new HomeLatestRentItemClickListener(this));
        gridView.setOnScrollListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Toast.makeText(HomeFragmentLatestRentActivity.this, "下滑加载更多", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (SysApplication.networkConnected) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_fragment_latest_rent;
    }

    class LatestRentAdapter extends BaseAdapter {

        private List<HomeLatestRent> items;

        private Context context;

        /**
         * This is the same list object the activity holds, so items.clear() in onAction also
         * empties the adapter's data.
         */
        public LatestRentAdapter(List<HomeLatestRent> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Appends to the activity's own list, so the size check in onScrollStateChanged sees the
         * new page.
         */
        public void addAll(Collection<? extends HomeLatestRent> collection) {
            items.addAll(collection);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RentItemHolder holder;


            if (convertView == null) {
                holder = new RentItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_designer, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.itemHomeDesignerImage);
                holder.titleText = (TextView) convertView.findViewById(R.id.itemHomeDesignerText);
                convertView.setTag(holder);
            } else {
                holder = (RentItemHolder) convertView.getTag();
            }

            // Title and image are set for new and recycled cells alike.
            holder.titleText.setText(items.get(position).latestRentName);
            ImagLoaderHelper.displayImage(items.get(position).latestRentSmall, holder.imageView);

            return convertView;
        }

        class RentItemHolder {
            private ImageView imageView;
            private TextView titleText;
        }
    }

    /**
     * Sends one page request without checking the network first. For example, page 3 posts
     * {"pagination":{"page":"3","count":"8"},"type":"0"}. The state view is set to STATE_HIDDEN after each
     * request is sent.
     */
    final void loadData() {
        Map<String, String> pagination = new HashMap<>();
        pagination.put("page", page + "");
        pagination.put("count", "8");
        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("pagination", pagination);
        jsonParams.put("type", "0");
        String p = UrlUtils.latestGoodsUrl;
        requester.postJson(this, p, "h", jsonParams);
        requester.setListener(new HomeLatestRentResponseListener(this));
        // Runs after every post, including on RELOAD. There the STATE_LOAD set just before is
        // replaced right after the request goes out: RELOAD, then STATE_LOAD, clear, page 1, post,
        // and finally STATE_HIDDEN.
        stateView.setState(CustomViewState.STATE_HIDDEN);
    }

    @Override
    public void onToolbarClick(View toolbar, View view, int position, String t) {
        switch (t) {
            case "left":
                switch (position) {
                    case 0:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Only "RELOAD" is handled. Offline it just shows a toast and keeps the list and page; online
     * it empties the shared list and restarts from page 1.
     */
    @Override
    public void onAction(View view, int state, String t) {
        switch (t) {
            case "RELOAD":
                if (SysApplication.networkConnected) {
                    stateView.setState(CustomViewState.STATE_LOAD);
                    items.clear();
                    page = 1;
                    loadData();
                } else {
                    Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only once scrolling has stopped with the last row visible
        // and every page so far came back full, so nothing is asked while a page is pending or
        // past the last page. This path does not check connectivity before calling loadData.
        if (atBottom && scrollState == SCROLL_STATE_IDLE && items.size() == page * 8) {
            // For example, 24 items on page 3 give 24 == 3 * 8, so page becomes 4 and page 4 is
            // posted. If that page holds 3 items, 27 != 32 and no further pages are requested.
            page++;
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first visible 0 plus 8 visible equals a total of 8, so the grid counts as
        // being at its bottom.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }

}
