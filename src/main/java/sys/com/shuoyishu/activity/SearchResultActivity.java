/*
 * Shows paged search results for the keyword passed in the "data" extra. Each request posts a JSON
 * body with a filter map and a pagination map to the search URL. The listener set alongside it
 * receives the response. Scrolling to the end of the list and letting it come to rest raises page
 * and requests the next page. The state view's RELOAD action clears the results and starts again
 * from page 1. The adapter wraps the same results list that is cleared on reload.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.UrlUtils;
import annotations.ViewId;
import sys.com.shuoyishu.app.SysApplication;
import sys.com.shuoyishu.bean.SearchData;
import loader.HttpHelper;
import sys.com.shuoyishu.net.AddressActionListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomViewState;

public class SearchResultActivity extends ToolBarActivity implements AbsListView.OnScrollListener,AddressActionListener,ToolbarListener {

    private HttpHelper networkHelper;
    private ListView listView;
    @ViewId(viewId = R.id.defaultRela)
    private RelativeLayout defaultLayout;
    @ViewId(viewId = R.id.state)
    CustomViewState stateView;
    @ViewId(viewId = R.id.searchResultListView)
    List<SearchData> results=null;
    /**
     * Set on every onScroll and read when scrolling stops, so paging starts only when the list
     * rests at its end.
     */
    private boolean isAtBottom=false;
    /**
     * One-based page number sent with each request; reset to 1 on reload.
     */
    private int page=1;
    private String keyword;
    String tag="SearchResultActivity";
    @ViewId(viewId = R.id.search_relative)
    RelativeLayout searchLayout;
    SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkHelper=new HttpHelper();
        // Views are looked up here with findViewById, since this class does not call
        // ViewHelp.injectViews.
        listView=(ListView)findViewById(R.id.searchResultListView);
        defaultLayout=(RelativeLayout)findViewById(R.id.defaultRela);
        stateView=(CustomViewState)findViewById(R.id.state);
        searchLayout=(RelativeLayout)findViewById(R.id.search_relative);
        keyword = getIntent().getStringExtra("data");
        stateView.setStateListener(this);
        results=new ArrayList<>();
        // The adapter keeps the same list instance as results, so clearing results also empties
        // the adapter.
        adapter=new SearchResultAdapter(results, this);
        listView.setAdapter(adapter);
        // With a connection the loading state shows and the first page is requested; without one
        // only the network state is shown.
        if (SysApplication.networkConnected) {
            stateView.setState(CustomViewState.STATE_LOAD);
            requestSearch();
        } else {
            stateView.setState(CustomViewState.STATE_NETWORK);
        }
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
        initToolbar();
    }

    private void initToolbar() {
        toolBar.setMiddleText("搜索结果");
        toolBar.addLeftImage(R.mipmap.icon_back);
        toolBar.setToolbarListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    private void requestSearch() {
        Map<String,Object> searchFilterParams=new HashMap<>();
        Map<String,Object> searchPagenationParameters=new HashMap<>();
        Map<String,Object> searchParameter=new HashMap<>();
        // A null keyword leaves the key out; the other filter keys are always sent as empty
        // strings.
        if (keyword!=null) {
            searchFilterParams.put("keywords", keyword);
        }
        searchFilterParams.put("category_id", "");
        searchFilterParams.put("price_range", "");
        searchFilterParams.put("author_id", "");
        searchFilterParams.put("sort_by", "");
        // Page is sent as a string with 10 items per page, so page 3 asks for items 21 to 30.
        searchPagenationParameters.put("page", ""+page);
        searchPagenationParameters.put("count", "10");
        searchParameter.put("filter",searchFilterParams);
        searchParameter.put("pagination",searchPagenationParameters);
        networkHelper.postJson(this, UrlUtils.SEARCH_URL, "i", searchParameter);
        // A new listener is attached for each request, replacing the previous one.
        networkHelper.setListener(new SearchResultListener(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Each time scrolling stops at the end, one more page is requested.
        if (isAtBottom && scrollState == SCROLL_STATE_IDLE) {
            page++;
            requestSearch();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 10 rows, first visible 6 and 4 visible gives 6 + 4 == 10, so the end is reached; an
        // empty list gives 0 + 0 == 0 and counts as the end too.
        isAtBottom=(firstVisibleItem+visibleItemCount==totalItemCount);
    }

    @Override
    public void onAction(View v, int pos, String action) {
        switch (action){
            case "RELOAD":
                // Without a connection only a toast is shown; the current results and page stay
                // unchanged.
                if (SysApplication.networkConnected) {
                    stateView.setState(CustomViewState.STATE_LOAD);
                    // The shown results are cleared and paging starts again from the first page.
                    results.clear();
                    adapter.notifyDataSetChanged();
                    page=1;
                    requestSearch();
                }else Toast.makeText(this,"当前无网络",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    class SearchResultAdapter extends BaseAdapter{

        private Context context;
        private List<SearchData> data;

        public SearchResultAdapter(List<SearchData> data,Context context){
            this.context=context;
            this.data=data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Adds to the shared list and refreshes, so later pages appear after the earlier ones.
         */
        public void appendResults(Collection<? extends SearchData> list){
            data.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchResultViewHolder viewHolder=null;
            // A new row caches its five views in a holder stored as the tag, and a reused row
            // takes them back from it.
            if (convertView==null){
                viewHolder=new SearchResultViewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.acivity_search_listview_item,parent,false);
                viewHolder.authorText=(TextView)convertView.findViewById(R.id.search_authorname);
                viewHolder.thumbImage=(ImageView)convertView.findViewById(R.id.search_image);
                viewHolder.nameText=(TextView)convertView.findViewById(R.id.search_name);
                viewHolder.priceText=(TextView)convertView.findViewById(R.id.search_price);
                viewHolder.rentFlag=(TextView)convertView.findViewById(R.id.RentFlag);
                convertView.setTag(viewHolder);
            }else viewHolder=(SearchResultViewHolder)convertView.getTag();
            // Type "0" shows the rent flag and "1" hides it; any other value keeps whatever
            // visibility the recycled row had.
            if (data.get(position).searchgoods_type.equals("0")){
                viewHolder.rentFlag.setVisibility(View.VISIBLE);
            }if (data.get(position).searchgoods_type.equals("1")){
                viewHolder.rentFlag.setVisibility(View.GONE);
            }if (data.get(position).searchauthor_name.equals("null")) {
                viewHolder.authorText.setVisibility(View.GONE);
            }else {
                viewHolder.authorText.setVisibility(View.VISIBLE);
                viewHolder.authorText.setText(data.get(position).searchauthor_name);
            }
            viewHolder.nameText.setText(data.get(position).searchname);
            // An empty promote price falls back to the shop price; promote "" and shop "120" shows
            // "120".
            if (data.get(position).searchpromote_price.equals("")){
                viewHolder.priceText.setText(data.get(position).searchshop_price);
            }else viewHolder.priceText.setText(data.get(position).searchpromote_price);
            ImagLoaderHelper.displayImage(data.get(position).searchImagethumb,viewHolder.thumbImage);
            return convertView;
        }

        class SearchResultViewHolder{
            private TextView authorText;
            private ImageView thumbImage;
            private TextView nameText;
            private TextView priceText;
            private TextView rentFlag;
        }

    }

    @Override
    public void onToolbarClick(View v, View toolbar, int pos, String action) {
        // Only the first left item is handled, and it closes this screen.
        switch (action) {
            case "left":
                switch (pos) {
                    case 0:
                        this.finish();
                }
        }
    }
}
