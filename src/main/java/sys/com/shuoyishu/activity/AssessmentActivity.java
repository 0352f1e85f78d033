/*
 * Shows the reviews for one product, whose id comes from the goods_id intent extra, in a
 * swipe-refresh list. onReady finds the views, sends the first comments request and binds an
 * adapter. The response goes to an AssessmentCallback and the swipe gesture to an
 * AssessmentRefreshListener, both built with this activity. The adapter draws each review's time,
 * text, star rating and, when there is one, the merchant reply.
 */
package sys.com.shuoyishu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.bean.AssmentBean;
import loader.HttpHelper;
import sys.com.shuoyishu.ui.CustonStar;

public class AssessmentActivity extends AntBaseActivity {

    private HttpHelper api;

    SwipeRefreshLayout refreshLayout;

    private ListView listView;

    /**
     * Page number sent with each request, starting at 1.
     */
    private int currentPage = 1;

    /**
     * 评价内容
     */
    AssessmentAdapter adapter;

    private List<AssmentBean> assessments = new ArrayList<>();

    /**
     * 传过来的商品id
     */
    private String goodsId;
    private String TAG = AssessmentActivity.class.getSimpleName();

    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        // title is set here because AntBaseBarActivity.onCreate calls getLayoutId before
        // AntBaseActivity reads title for the toolbar.
        title = "商品评价";
        return R.layout.activity_assessment;
    }

    @Override
    public void onReady() {
        api = new HttpHelper();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.assessment_swipeRefreshLayout);
        listView = (ListView) findViewById(R.id.assessment_listview);
        //获取商品id
        goodsId = getIntent().getStringExtra("goods_id");
        //获取评论
        onRelease();
        assessments = new ArrayList<>();
        // The adapter wraps the same list object as assessments, so rows put in through
        // replaceItems also appear in that field.
        adapter = new AssessmentAdapter(assessments);
        //设置适配器
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {
        // Runs from AntBaseActivity after onReady, so refreshLayout has already been found.
        refreshLayout.setOnRefreshListener(new AssessmentRefreshListener(this));
    }

    /**
     * 获取评价
     */
    @Override
    public void onRelease() {
        requestAssessments();
    }

    /**
     * 根据商品id去获取评价
     */
    private void requestAssessments() {
        /**
         * 页码
         */
        Map<String,String> pagination = new HashMap<>();
        // With currentPage 1 the body holds goods_id plus PAGINATION {page "1", count "5"}, which
        // asks for five reviews per page; both numbers are sent as strings.
        pagination.put("page", ""+currentPage);
        pagination.put("count","5");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("goods_id",goodsId);
        params.put("PAGINATION", pagination);
        api.postJson(this, UrlUtils.GOODS_COMMENTS,"Assent",params);
        // A new AssessmentCallback is attached for every request.
        api.setListener(new AssessmentCallback(this));
    }


    /**
     * 商品评论适配器
     */
    class AssessmentAdapter extends BaseAdapter {

        private List<AssmentBean> items;

        public AssessmentAdapter(List<AssmentBean> items) {
            this.items = items;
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
            // The row position serves as the item id.
            return position;
        }

        /**
         * 替换全部数据并刷新列表
         *
         * @param newItems 新数据
         */
        public void replaceItems(Collection<? extends AssmentBean> newItems) {
            // Clears and refills the list in place rather than swapping the reference, then tells
            // the ListView to redraw.
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new row inflates the layout and caches its views in a
            // ViewHolder tag, while a reused row reads the holder back and skips the findViewById
            // calls.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(AssessmentActivity.this).inflate(R.layout.assment_item, parent, false);

                viewHolder.ratingBar  = (CustonStar) convertView.findViewById(R.id.ratingbar);
                viewHolder.timeText   = (TextView)  convertView.findViewById(R.id.assmentTime);
                viewHolder.contentText = (TextView) convertView.findViewById(R.id.assment_text);
                viewHolder.replyText = (TextView) convertView.findViewById(R.id.AssentReplay);
                viewHolder.esqText = (TextView) convertView.findViewById(R.id.assment_ESQ);
                viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.assment_liner2);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();


            // Every field is set on each call because a recycled row still shows the previous
            // review's values. reply must not be null, and an empty reply hides the whole reply
            // block.
            viewHolder.timeText.setText(items.get(position).create);
            //设置评论内容
            viewHolder.contentText.setText(items.get(position).content);
            /**
             * 商家是否回复了评论
             */
            if (items.get(position).reply.equals("")) {
                viewHolder.replyLayout.setVisibility(View.GONE);
            }else{
                viewHolder.replyLayout.setVisibility(View.VISIBLE);
                viewHolder.replyText.setText(items.get(position).reply);
            }
            // stars must be an integer string such as "4"; any other text makes parseInt throw
            // NumberFormatException.
            viewHolder.ratingBar.setRating(Integer.parseInt(items.get(position).stars));
            return convertView;
        }

        class ViewHolder {
            /**
             * 评价时间
             */
            private TextView timeText;

            /**
             * 评价内容
             */
            private TextView contentText;

            /**
             * 回复
             */
            private TextView replyText;

            private TextView  esqText;

            /**
             * 回复布局
             */
            private LinearLayout replyLayout;

            /**
             * 评价等级布局
             */
            private CustonStar ratingBar;
        }
    }

}
