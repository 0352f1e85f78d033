/*
 * Shows the browsing history stored in a local database as a list, and lets the user clear it from
 * the toolbar. onCreate copies every row that historyDao.queryAll() returns into historyList. Only
 * when at least one row exists does it build HistoryAdapter and the item click listener.
 * initToolbar then picks the right-hand label from the size of that same list. onResume shows the
 * empty-state panel and wires defaultButton whenever historyList is empty, and the right label
 * opens a HistoryDialog whose confirm listener is given this activity.
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.Utils.ViewHelp;
import annotations.ViewId;
import sys.com.shuoyishu.bean.SqiteBean;
import sys.com.shuoyishu.net.ToolbarListener;
import sys.com.shuoyishu.app.UserSession;
import database.HistoryDbHelper;
import sys.com.shuoyishu.ui.HistoryDialog;
import android.view.Window;

/**
 * Gets the shared toolBar and the getLayoutId hook from ToolBarActivity; implementing
 * ToolbarListener lets initToolbar register this activity for toolbar clicks.
 */
public class HistoryActivity extends ToolBarActivity implements ToolbarListener {
    /**
     * 历史记录的集合
     */
    List<SqiteBean> historyList = new ArrayList<SqiteBean>();
    /**
     * listView的适配器
     */
    HistoryAdapter adapter;
    private String tag = "HistoryActivity";
    /**
     * 数据库的帮助类
     */
    HistoryDbHelper historyDao = new HistoryDbHelper(this);
    /**
     * 列表的布局填充器
     */
    private LayoutInflater inflater;
    @ViewId(viewId = R.id.activity_history_lsitview)
    private ListView historyListView;
    /**
     * Empty-state panel that onResume makes visible when historyList has no entries.
     */
    @ViewId(viewId = R.id.hisRela)
    RelativeLayout historyRelativeLayout;
    /**
     * 是否已经加载了
     */
    private boolean isLoaded = false;
    /**
     * Gets its HistoryOpenClickListener only in onResume, and only while the history is empty.
     */
    @ViewId(viewId = R.id.history_default_button)
    Button defaultButton;
    /**
     * Told by the clear dialog once the list is empty.
     */
    final EmptyNotifier emptyNotifier = new EmptyNotifier();

    /**
     * With no records left the "清空" label goes, as initToolbar leaves it for an empty history.
     */
    class EmptyNotifier {
        void onEmpty() {
            toolBar.replaceRightText("", 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelp.injectViews(this, null);
        // Kept in a field because HistoryAdapter.getView inflates every new row with it.
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The cursor is closed in the finally block, so it is released even if reading a column
        // throws.
        Cursor cursor = historyDao.queryAll();
        try {
        // moveToFirst is false for an empty result. In that case no adapter and no item click
        // listener are set, historyList stays empty, and onResume shows the empty-state panel.
        if (cursor.moveToFirst()) {
            historyList.clear();
            for (int i = 0; i < cursor.getCount(); i++) {
                // Rows are copied in cursor order, so list position i holds cursor row i, and the
                // adapter reads historyList by that same position.
                cursor.moveToPosition(i);
                SqiteBean bean = new SqiteBean();
                // Columns are looked up by name, so these strings must match the columns of the
                // table queryAll reads. Every value, prices included, is kept as a String.
                bean.DbGoods_id = cursor.getString(cursor.getColumnIndex("goods_id"));
                bean.GoodsName = cursor.getString(cursor.getColumnIndex("name"));
                bean.introduce = cursor.getString(cursor.getColumnIndex("introduce"));
                bean.OriginalPrice = cursor.getString(cursor.getColumnIndex("OriginalPrice"));
                bean.SpecialPrice = cursor.getString(cursor.getColumnIndex("SpecialPrice"));
                bean.ImagePath = cursor.getString(cursor.getColumnIndex("ImagePath"));
                bean.DATE = cursor.getString(cursor.getColumnIndex("DATE"));
                bean.TIME = cursor.getString(cursor.getColumnIndex("TIME"));
                // A GoodsType of "1" is what makes the adapter show the row's linerLayout.
                bean.GoodsType = cursor.getString(cursor.getColumnIndex("GoodsType"));
                historyList.add(bean);
            }
            adapter = new HistoryAdapter();
            adapter.notifyDataSetChanged();
            historyListView.setAdapter(adapter);
            historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
        }
        } finally {
            cursor.close();
        }
        // Attached even when the history is empty, unlike the item click listener above.
        historyListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
        // Called after the list is filled because the right label depends on historyList.size().
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on each return to this screen, so the check uses
        // whatever historyList holds at that time.
        if (historyList.size() == 0) {
            historyRelativeLayout.setVisibility(View.VISIBLE);
            defaultButton.setOnClickListener(new HistoryOpenClickListener(this));
        }
    }

    private void initToolbar() {
        toolBar.setRightPointNum("1");
        toolBar.setMiddleText("历史记录");
        toolBar.addLeftImage(R.mipmap.icon_back);
        // With 3 loaded records the right text is "清空"; with 0 it is an empty string, the same
        // label EmptyNotifier leaves after a clear.
        if (historyList.size() > 0) {
            toolBar.addRightText("清空");
        } else {
            toolBar.addRightText("");
        }
        toolBar.setToolbarListener(this);

    }

    private void checkLogin() {
        // TextUtils.isEmpty treats null and "" alike, so a missing sid or uid opens
        // RegisterActivity and closes this screen; with both set, nothing happens.
        if (TextUtils.isEmpty(UserSession.session.sid) || TextUtils.isEmpty(UserSession.session.uid)) {
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
            return;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.history_activity;
    }

    /**
     * t names the toolbar side and position is the index of the item on that side. Left 0 is the
     * back image and right 0 is the text label added in initToolbar; any other side or position
     * does nothing.
     */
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

            case "right":
                switch (position) {
                    case 0:

                        final HistoryDialog dialog1 = new HistoryDialog(this, "温馨提示:", "要清空全部的历史记录吗?","确定", "取消");
                        // FEATURE_NO_TITLE must be requested before
                        // show(), because window features cannot be requested once content is
                        // added.
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.show();
                        // The confirm listener gets both this activity and the dialog it belongs
                        // to.
                        dialog1.setListener(new HistoryClearConfirmListener(this, dialog1));
                        break;
                }
                break;
        }
    }

    /**
     * 历史记录列表的适配器
     */
    class HistoryAdapter extends BaseAdapter {
        /**
         * Must exceed the largest value getItemViewType returns (here 1), so the list keeps
         * recycled rows of each type apart.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {

            // Every position reports TYPE_TWO, so each row is built from activity_history_item2
            // with an ItemTwoHolder.
            return TYPE_TWO;
        }

        private static final int TYPE_ONE = 0;
        private static final int TYPE_TWO = 1;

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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ItemOneHolder holder;
            ItemTwoHolder holders;
            int type = getItemViewType(position);
            // A null view means there is no recycled row: inflate it, look up the children once,
            // fill them and store the holder as the tag. Otherwise the holder comes from the tag
            // and only the data is rebound.
            if (view == null) {
                switch (type) {
                    case TYPE_ONE:
                        holder = new ItemOneHolder();
                        view = inflater.inflate(R.layout.anctivity_history_item1, viewGroup, false);
                        holder.dateText = (TextView) view.findViewById(R.id.history_item1_text);
                        holder.dateText.setText(historyList.get(position).DATE);
                        view.setTag(holder);
                        break;

                    case TYPE_TWO:
                        holders = new ItemTwoHolder();
                        view = inflater.inflate(R.layout.activity_history_item2, viewGroup, false);
                        holders.dateText = (TextView) view.findViewById(R.id.history_item2_date);
                        holders.nameText = (TextView) view.findViewById(R.id.history_item2_name);
                        holders.timeText = (TextView) view.findViewById(R.id.history_item2_time);
                        holders.briefText = (TextView) view.findViewById(R.id.history_item2_brife);
                        holders.imageView = (ImageView) view.findViewById(R.id.history_item2_image);
                        holders.linerLayout = (LinearLayout) view.findViewById(R.id.Historyliner);
                        holders.checkBox = (CheckBox) view.findViewById(R.id.item2_checkbox);
                        holders.nameText.setText(historyList.get(position).GoodsName);
                        holders.timeText.setText(historyList.get(position).TIME);
                        holders.briefText.setText(historyList.get(position).introduce);
                        holders.dateText.setText(historyList.get(position).DATE);
                        ImagLoaderHelper.displayImage(historyList.get(position).ImagePath, holders.imageView);
                        // A freshly inflated row switches linerLayout on only for GoodsType "1";
                        // for any other value it keeps the layout's own visibility. The null check
                        // comes first because GoodsType is read straight from the cursor.
                        if (historyList.get(position).GoodsType != null && historyList.get(position).GoodsType.equals("1")) {
                            holders.linerLayout.setVisibility(View.VISIBLE);
                        }
                        view.setTag(holders);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_ONE:
                        ItemOneHolder h = (ItemOneHolder) view.getTag();
                        h.dateText.setText(historyList.get(position).DATE);
                        break;

                    case TYPE_TWO:
                        // The tag was set by the TYPE_TWO branch, and the list hands back only
                        // rows of the same view type, so this cast matches.
                        ItemTwoHolder h1 = (ItemTwoHolder) view.getTag();
                        h1.nameText.setText(historyList.get(position).GoodsName);
                        h1.dateText.setText(historyList.get(position).DATE);
                        h1.timeText.setText(historyList.get(position).TIME);
                        h1.briefText.setText(historyList.get(position).introduce);
                        // A recycled row may come from a rent entry, so the rent row is set both ways.
                        h1.linerLayout.setVisibility("1".equals(historyList.get(position).GoodsType) ? View.VISIBLE : View.GONE);
                        ImagLoaderHelper.displayImage(historyList.get(position).ImagePath, h1.imageView);
                        break;
                }
            }
            return view;
        }

        /**
         * Holders keep the child views found at inflation, so recycled rows skip findViewById.
         */
        class ItemOneHolder {
            /**
             * item1的时间文本
             */
            private TextView dateText;
        }

        class ItemTwoHolder {

            private TextView dateText;

            private TextView nameText;

            private TextView timeText;

            private TextView briefText;

            private ImageView imageView;

            private CheckBox checkBox;

            private LinearLayout linerLayout;
        }
    }

}
