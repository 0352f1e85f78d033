/*
 * onReady keeps the order id from AntData.cachedString, finds the three text views and attaches an
 * empty LogisticsAdapter. onRefresh posts two requests with that id, one for the order detail and
 * one for the tracking steps, and each request has its own callback object. showOrderInfo reads
 * orderModel and the adapter reads logisticsModel. Both fields start null, and the adapter shows
 * no rows until logisticsModel holds data.
 */
package sys.com.shuoyishu.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import loader.HttpHelper;
import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.OrderDetailModel;
import sys.com.shuoyishu.bean.WuLiuModel;
import sys.com.shuoyishu.ui.AntPhysicalItem;

/**
 * 物流详情 of one order: the order's numbers and its parcel's tracking steps. The order id is
 * handed over in AntData.cachedString.
 */
public class PhysicleActivity extends LogisticsActivity {

    /**
     * Tags sent with each post to label the order request and the logistics request.
     */
    private static final String ORDER_TAG = "this is message back shit";
    private static final String LOGISTICS_TAG = "this is ok back";

    WuLiuModel logisticsModel;
    OrderDetailModel orderModel;
    TextView stateText;
    LogisticsAdapter logisticsAdapter;
    private TextView orderSnText;
    private TextView expressNoText;
    private String orderId;

    @Override
    public void onReady() {
        super.onReady();
        // The id is read once here and reused by every onRefresh, so a later change to
        // AntData.cachedString does not affect this screen.
        orderId = AntData.cachedString;
        stateText = (TextView) findViewById(R.id.ac_logistics_state);
        orderSnText = (TextView) findViewById(R.id.ac_logistics_order_sn);
        expressNoText = (TextView) findViewById(R.id.ac_logistics_express_no);
        ListView listView = (ListView) findViewById(R.id.ac_logistics_listview);
        // The adapter starts with zero rows because logisticsModel is still null.
        logisticsAdapter = new LogisticsAdapter();
        listView.setAdapter(logisticsAdapter);
    }

    @Override
    public void onRefresh() {
        // Each request has its own helper, since a helper hands every reply to its one listener.
        Map<String, Object> orderParams = UserSession.buildSessionParams();
        // Both requests start from the session parameters and add the same order_id.
        orderParams.put("order_id", orderId);
        HttpHelper orderHelper = new HttpHelper();
        orderHelper.postJson(this, UrlUtils.ORDER_DETAIL_URL, ORDER_TAG, orderParams);
        orderHelper.setListener(new PhysicleMessageCallback(this));

        Map<String, Object> logisticsParams = UserSession.buildSessionParams();
        logisticsParams.put("order_id", orderId);
        HttpHelper logisticsHelper = new HttpHelper();
        logisticsHelper.postJson(this, UrlUtils.LOGISTICS_URL, LOGISTICS_TAG, logisticsParams);
        logisticsHelper.setListener(new LogisticsCallback(this));
    }

    /**
     * 显示订单编号和运单号
     */
    void showOrderInfo() {
        // Requires orderModel and its data to be non-null before this is called.
        OrderDetailModel.DataEntity data = orderModel.getData();
        orderSnText.setText("订单编号：" + data.getOrder_sn());
        expressNoText.setText("运单号：" + data.getExpress_no());
    }

    /**
     * 物流跟踪的条目，最新的一条高亮
     */
    class LogisticsAdapter extends BaseAdapter {

        /**
         * Re-reads logisticsModel through steps(), so it should be called after that field is
         * replaced.
         */
        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Returns null when there is no model or no data. getCount turns that into zero rows.
         */
        private List<WuLiuModel.DataEntity.ResultEntity> steps() {
            if (logisticsModel == null || logisticsModel.getData() == null) {
                return null;
            }
            return logisticsModel.getData().getResult();
        }

        @Override
        public int getCount() {
            return steps() == null ? 0 : steps().size();
        }

        @Override
        public Object getItem(int position) {
            // Valid only for positions below getCount, because steps() is dereferenced without a
            // null check.
            return steps().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row, which works because every row this adapter creates is an
            // AntPhysicalItem.
            AntPhysicalItem item = convertView == null
                    ? new AntPhysicalItem(PhysicleActivity.this) : (AntPhysicalItem) convertView;
            WuLiuModel.DataEntity.ResultEntity step = steps().get(position);
            // The first row has no line above it and the last none below it.
            int length = position == 0 ? 1 : (position == getCount() - 1 ? 2 : 0);
            // The first flag is true only for row 0, so the result list is shown in the order the
            // server sends it, with its first entry treated as the latest.
            item.updateItem(position == 0, length, step.getStatus(), step.getTime());
            return item;
        }
    }
}
