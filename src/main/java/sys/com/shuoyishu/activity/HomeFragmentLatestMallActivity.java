/*
 * Pages through the latest items for sale, posting to UrlUtils.latestGoodsUrl with type "1" and
 * showing titles and images in a pull-to-refresh grid, 8 items per page. onCreate wires the
 * toolbar, the state view and an adapter that shares the items list, then loadData asks for page 1
 * and installs HomeLatestMallResponseListener for the reply. onScroll records whether the last
 * cell is on screen, and onScrollStateChanged asks for the next page once scrolling stops there. A
 * RELOAD action from the state view empties items, returns to page 1 and asks again.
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
import sys.com.shuoyishu.bean.HomeLatestMall;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ToolbarListener;
import loader.HttpHelper;
import sys.com.shuoyishu.ui.CustomViewState;

public class HomeFragmentLatestMallActivity extends ToolBarActivity implements AbsListView.OnScrollListener, AddressActionListener,
        ToolbarListener {


    /**
     * Shared with the adapter and grown page by page. Comparing its size with page * 8 tells
     * whether the last page came back full.
     */
    List<HomeLatestMall> items;

    LatestMallAdapter adapter;

    /**
     * One requester serves every page; loadData sets a fresh response listener on it after each
     * post.
     */
    private HttpHelper requester;

    String tag = "HomeFragmentLatestMallActivity";

    /**
     * The page number starts at 1 and goes up by one before each next page is asked for.
     */
    int page = 1;

    /**
     * Written on every onScroll call and read once scrolling goes idle.
     */
    private boolean atBottom = false;

    @ViewId(viewId = R.id.home_FragmentMall_GridView)
    PullToRefreshGridView gridView;

    @ViewId(viewId = R.id.defaultRela)
    private RelativeLayout defaultLayout;

    @ViewId(viewId = R.id.state)
    CustomViewState stateView;
    String typeKey = "FP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        requester = new HttpHelper();
        toolBar.setMiddleText("购买最新单品列表");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
        // Routes the state view's actions, such as RELOAD, to onAction.
        stateView.setStateListener(this);
        items = new ArrayList<>();
        adapter = new LatestMallAdapter(items, this);
        gridView.setAdapter(adapter);
        // The first page is requested before the refresh, item click and scroll listeners are
        // attached.
        loadData();
        gridView.setOnRefreshListener(new HomeLatestMallRefreshListener(this));
        // The (true, false) proxy covers only the start loading layout, so these labels apply to
        // pull-down refresh.
        gridView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        gridView.setOnItemClickListener(new HomeLatestMallItemClickListener(this));
        gridView.setOnScrollListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Toast.makeText(this, "下滑加载更多", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_fragment_latest_mall;
    }

    class LatestMallAdapter extends BaseAdapter {

        private List<HomeLatestMall> items;

        private Context context;

        /**
         * This is the same list object the activity holds, so items.clear() in onAction also
         * empties the adapter's data.
         */
        public LatestMallAdapter(List<HomeLatestMall> items, Context context) {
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
         * Because items is the activity's own list, appending here also raises the size that
         * onScrollStateChanged compares with page * 8.
         */
        public void addAll(Collection<? extends HomeLatestMall> collection) {
            items.addAll(collection);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MallItemHolder holder;


            if (convertView == null) {
                holder = new MallItemHolder();
                // Uses the same fragment_home_designer cell layout as the rent list.
                convertView = LayoutInflater.from(context).inflate(R.layout.fragment_home_designer, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.itemHomeDesignerImage);
                holder.titleText = (TextView) convertView.findViewById(R.id.itemHomeDesignerText);
                convertView.setTag(holder);
            } else {
                holder = (MallItemHolder) convertView.getTag();
            }

            // Set on both new and recycled cells, so a recycled cell always shows its current
            // item's title and image.
            holder.titleText.setText(items.get(position).HomeLatename);
            ImagLoaderHelper.displayImage(items.get(position).HomeLatesmall, holder.imageView);

            return convertView;
        }

        class MallItemHolder {
            private ImageView imageView;
            private TextView titleText;
        }
    }



    /**
     * Sends one page request. For example, page 2 posts
     * {"pagination":{"page":"2","count":"8"},"type":"1"}, with the numbers as strings. When
     * offline, nothing is sent and the state view is set to STATE_NETWORK.
     */
    final void loadData() {
        if (SysApplication.networkConnected) {
            Map<String, String> pagination = new HashMap<>();
            pagination.put("page", page + "");
            pagination.put("count", "8");
            Map<String, Object> jsonParams = new HashMap<String, Object>();
            jsonParams.put("pagination", pagination);
            jsonParams.put("type", "1");
            String p = UrlUtils.latestGoodsUrl;
            requester.postJson(this, p, "h", jsonParams);
            requester.setListener(new HomeLatestMallResponseListener(this));
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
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
     * Only "RELOAD" is handled. Offline, a toast is shown and the list and page stay as they are.
     * Online, the list is emptied and page reset to 1, so the full-page check starts again at 8
     * items.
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
                    Toast.makeText(HomeFragmentLatestMallActivity.this, "当前无网络", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only once scrolling has stopped with the last row visible,
        // not on every scroll frame, and only when every page so far came back full, so nothing
        // is asked while a page is pending or past the last page.
        if (atBottom && scrollState == SCROLL_STATE_IDLE && items.size() == page * 8) {
            // page goes up only when online. An offline attempt leaves page unchanged, loadData
            // merely shows STATE_NETWORK, and a later idle scroll at the bottom tries again. For
            // example, 16 items on page 2 give 16 == 2 * 8, so page 3 is asked for; if it brings 5
            // items, 21 != 24 and paging stops.
            if (SysApplication.networkConnected) {
                page++;
            }
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the visible range reaches the end: for example, first 10 plus 6 visible equals
        // a total of 16.
        atBottom = firstVisibleItem + visibleItemCount == totalItemCount;
    }
}
