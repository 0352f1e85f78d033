/*
 * Search entry screen with a history list read from a local database, a horizontal row of hot
 * words and a toolbar search field with cancel and confirm items. Confirming a non-empty word
 * stores it in keyword and opens SearchResultActivity. On the next onResume that word is written
 * to the database, after earlier equal entries are removed, and the history is reloaded into a new
 * adapter. historyList is shared by loading, saving, clearing and the history adapter, which reads
 * it directly. The hot-word row reads its entries from HomeFragment.photoUrls.
 */
package sys.com.shuoyishu.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.bean.LocalSearch;
import database.SearchWordsDbHelper;
import sys.com.shuoyishu.fragment.HomeFragment;
import sys.com.shuoyishu.net.ItemClickListener;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.ui.CustomToast;

public class SearchActivity extends ToolBarActivity implements View.OnClickListener,ToolbarListener{

    @ViewId(viewId = R.id.HistorySearchListView)
    private ListView historyListView;
    @ViewId(viewId = R.id.search_recylerview)
    private RecyclerView recyclerView;
    @ViewId(viewId = R.id.searchButton)
    private Button searchButton;
    /**
     * Last word confirmed in the toolbar; null until the first confirm, and saved to the database
     * on the following onResume.
     */
    private String keyword;
    /**
     * Created in saveSearchWord, which onResume always calls, so onClick and loadHistory rely on
     * onResume having run first.
     */
    private SearchWordsDbHelper dbHelper;
    private CustomToast toast;
    private String tag="SearchActivity";
    private SearchHistoryAdapter historyAdapter;
    private List<String> words=new ArrayList<>();
    /**
     * The same list instance is cleared and refilled by loadHistory, so adapters reading it see
     * new rows after notifyDataSetChanged.
     */
    List<LocalSearch> historyList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        toolBar.setToolbarListener(this);
        toolBar.setMiddleSearch(true);
        toolBar.addLeftText("取消");
        toolBar.addRightText("确定");
        initRecyclerView();
        searchButton.setOnClickListener(this);
    }

    /**
     * 回显历史搜索
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume keyword is still null and nothing is saved; after returning from the
        // results page the confirmed word is stored. Saving comes before loading so the new word
        // appears in the list.
        saveSearchWord(keyword);
        historyList=loadHistory();
        historyAdapter=new SearchHistoryAdapter();
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new SearchWordItemClickListener(this));
        // The field is emptied each time the screen returns, while keyword keeps the last word.
        toolBar.searchEditText.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        // Hot words scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        HotWordsAdapter adapter=new HotWordsAdapter();
        recyclerView.setAdapter(adapter);
        // Setting the listener after setAdapter is enough, since view holders read it only when
        // clicked.
        adapter.setListener(new HistorySearchClickListener(this));
    }

    @Override
    public void onToolbarClick(View v, View toolbar, int pos, String action) {
        // Toolbar actions arrive as "middle", "left" or "right", with pos giving the item's index
        // on that side.
        switch (action) {
            case "middle":
                break;
            case "left":
                switch (pos) {
                    case 0:
                        this.finish();
                        toolBar.searchEditText.setText("");
                        break;
                }
                break;
            case "right":
                switch (pos) {
                    case 0:
                        // keyword is assigned before the empty check, so an empty entry also
                        // overwrites it; saveSearchWord then skips it.
                        keyword = toolBar.getEditText();
                        historyAdapter.notifyDataSetChanged();
                        if (keyword==null||keyword.equals("")){
                        toast = CustomToast.makeText(this, "请填写相应的搜索词汇", CustomToast.SHORT_DURATION);
                        toast.setPosition(Gravity.BOTTOM,0,200);
                        toast.show();} else {
                            // The word goes to SearchResultActivity under the "data" extra, which
                            // that screen reads as its keyword.
                            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                            intent.putExtra("data", keyword);
                            startActivity(intent);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 清除所有历史搜索
     */
    @Override
    public void onClick(View arg0) {
        // Rows in the database and the in-memory list are both cleared so the list view matches
        // storage.
        dbHelper.clearAll();
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 保存到数据库
     */
    private void saveSearchWord(String keyword){
        // dbHelper is created before the empty check, so it exists after every call, even when
        // nothing is saved.
        dbHelper=new SearchWordsDbHelper(this);
        ContentValues values=new ContentValues();
        if (!TextUtils.isEmpty(keyword)) {
            // Every stored row equal to the new word is deleted first, so the word is kept once
            // with the newest time; history [a, b] and keyword "a" end as [b, a] rows in storage.
            if (historyList!=null) {
                for (int i = 0; i < historyList.size(); i++) {
                    Log.i(tag,historyList.get(i).searchWords);
                        if (historyList.get(i).searchWords.equals(keyword)) {
                            dbHelper.deleteBySearchWord(historyList.get(i).searchWords);
                        }
            }}
            values.put("searchWords", keyword);
            Time t = new Time();
            t.setToNow();
            // Only time of day is stored, without zero padding: 9 h 5 min 3 s becomes "9:5:3".
            String currentTime = t.hour + ":" + t.minute + ":" + t.second;
            values.put("TIME", currentTime);
            dbHelper.insert3(values);
        }
    }

    /**
     * 加载历史搜索的数据
     */
    private List loadHistory(){
        Cursor cursor = dbHelper.queryAll();
        historyList.clear();
        // An empty cursor fails moveToFirst, leaving historyList empty; the cursor is still closed
        // below.
        if(cursor.moveToFirst()){
            for(int i = 0; i < cursor.getCount(); i++){
                cursor.moveToPosition(i);
                String searchWords = cursor.getString(cursor.getColumnIndex("searchWords"));
                String time = cursor.getString(cursor.getColumnIndex("TIME"));
                // Rows with an empty word are skipped, so the list can be shorter than the cursor.
                if(!TextUtils.isEmpty(searchWords)){
                    LocalSearch search=new LocalSearch();
                    search.searchWords=searchWords;
                    search.time=time;
                    historyList.add(search);
                }
            }
        }
        cursor.close();
        return historyList;
    }

    /**
     * 接口数据：热词（本地静态保存）
     */
    private class HotWordsAdapter extends RecyclerView.Adapter {

        /**
         * Null until setListener is called; a click before that does nothing.
         */
        private ItemClickListener listener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(SearchActivity.this).inflate(R.layout.searchactivty_hotwords,parent,false);
            return new HotWordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HotWordViewHolder)holder).hotWordText.setText(HomeFragment.photoUrls.get(position));
        }

        @Override
        public int getItemCount() {
            // Item count follows HomeFragment.photoUrls, which also supplies each row's text.
            return HomeFragment.photoUrls.size();
        }

        public void setListener(ItemClickListener listener){
            this.listener=listener;
        }

        class HotWordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView hotWordText;

            public HotWordViewHolder(View itemView) {
                super(itemView);
                hotWordText=(TextView)itemView.findViewById(R.id.search_hotwords);
                hotWordText.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the tapped text view, its adapter position and the tag "hot" so the
                    // listener can tell hot words apart.
                    listener.onItemClick(hotWordText,getAdapterPosition(),"hot",true);
                }
            }
        }

    }

    class SearchHistoryAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryViewHolder viewHolder=null;
            // Rows are recycled: a new row gets its TextView cached in a holder stored as the
            // view's tag, and a reused row takes it back from the tag.
            if (convertView==null){
                viewHolder=new HistoryViewHolder();
                convertView=LayoutInflater.from(SearchActivity.this).inflate(R.layout.activitysearch_historysearchwords,parent,false);
                viewHolder.historyTextView=(TextView)convertView.findViewById(R.id.historyTextView);
                convertView.setTag(viewHolder);
            }else {viewHolder=(HistoryViewHolder)convertView.getTag();}
            viewHolder.historyTextView.setText(historyList.get(position).searchWords);
            return convertView;
        }

        class HistoryViewHolder{
            private TextView historyTextView;
        }
    }

}
