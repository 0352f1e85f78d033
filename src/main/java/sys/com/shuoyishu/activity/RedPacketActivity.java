/*
 * Lists the user's unused red packets, fetched from the server, in a pull-to-refresh list, and
 * checks the row whose bonus id arrived with the launch intent. The ActivityActions hooks split
 * the work. onReady reads the intent id and finds the list. onRefresh attaches a fresh adapter and
 * starts a load. onRetry wires pull-to-refresh and item taps. onRelease posts the session request.
 * Each successful reply replaces redPacketModel, and the adapter reads that field on every call
 * instead of keeping its own copy.
 */
package sys.com.shuoyishu.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.UrlUtils;
import sys.com.shuoyishu.app.UserSession;
import sys.com.shuoyishu.bean.RedPackageModel;
import sys.com.shuoyishu.net.ResponseListener;

/**
 * 红包使用
 */
public class RedPacketActivity extends AntBaseActivity implements ActivityActions {
    PullToRefreshListView packetListView;
    RedPacketAdapter packetAdapter;
    /**
     * Bonus id taken from the "id" extra; if the extra is absent it is null, and then no row
     * matches in getView because equals(null) is false.
     */
    private String selectedBonusId = "";
    /**
     * Request tag passed to postJson; the listener in onRelease does not read the tag.
     */
    private static final String REQUEST_TYPE = "111111";
    RedPackageModel redPacketModel;

    @Override
    protected int getLayoutId() {
        title = "使用红包";
        return R.layout.ac_red_packging1;
    }

    @Override
    public void onReady() {
        selectedBonusId = getIntent().getStringExtra("id");
        Ant.i("this is start intent---->" + selectedBonusId);
        packetListView = (PullToRefreshListView) findViewById(R.id.ac_red_paackage1_listview);
    }

    @Override
    public void onRefresh() {
        // A new adapter is made on each refresh; it holds no data itself and draws from
        // redPacketModel.
        packetAdapter = new RedPacketAdapter();
        packetListView.setAdapter(packetAdapter);
        onRelease();
    }

    @Override
    public void onRetry() {
        // A pull gesture re-runs onRelease, the same request the initial refresh sends.
        packetListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                onRelease();
            }
        });
        // Item taps go to RedPacketItemClickListener, which receives this activity.
        packetListView.setOnItemClickListener(new RedPacketItemClickListener(this));

    }

    @Override
    public void onRelease() {
        // The body nests the session as {"session":{"sid":...,"uid":...}}, and LinkedHashMap keeps
        // that insertion order when iterated.
        Map<String, Object> parasMap = new LinkedHashMap<String, Object>();
        Map<String, Object> sessionMap = new LinkedHashMap<String, Object>();
        sessionMap.put("sid", UserSession.session.sid);
        sessionMap.put("uid", UserSession.session.uid);
        parasMap.put("session", sessionMap);
        httpHelper.postJson(this, UrlUtils.RED_PACKAGE, REQUEST_TYPE, parasMap);
        // Both callbacks end the pull-to-refresh spinner, so it stops on either outcome.
        httpHelper.setListener(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject res, String tag) {
                packetListView.onRefreshComplete();
                // Replaces the whole model with the parsed reply; on failure the previous model,
                // and the rows it produced, stay in place.
                redPacketModel = AntData.gson.fromJson(res.toString(), RedPackageModel.class);
                packetAdapter.refresh();
            }

            @Override
            public void onFailure(Request e, String tag) throws IOException {
                packetListView.onRefreshComplete();
            }
        });

    }


    class RedPacketAdapter extends BaseAdapter {

        public void refresh() {

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports 0 rows while no reply has arrived or data is null; when data is present, the
            // unused-bonus list must not be null.
            return redPacketModel != null && redPacketModel.getData() != null ? redPacketModel.getData().getUnusedbounds().size() : 0;
        }

        @Override
        public Object getItem(int position) {

            // No null guard here; it is only valid for positions below getCount.
            return redPacketModel.getData().getUnusedbounds().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RedPacketViewHolder holder;

            // Views are found once, when a row is inflated, and reused through the tag afterwards.
            if (convertView == null) {
                holder = new RedPacketViewHolder();
                convertView = LayoutInflater.from(RedPacketActivity.this).inflate(R.layout.activity_redpackage,null);
                holder.titleText = (TextView)convertView.findViewById(R.id.redpacketTextView);
                holder.startDateText = (TextView)convertView.findViewById(R.id.startdate);
                holder.endDateText = (TextView)convertView.findViewById(R.id.enddate);
                holder.checkBox = (CheckBox)convertView.findViewById(R.id.redpacket_ischecked);
                convertView.setTag(holder);
            }
            else {
                holder = (RedPacketViewHolder)convertView.getTag();
            }
            RedPackageModel.DataEntity.UnusedboundsEntity redEntity = redPacketModel.getData().getUnusedbounds().get(position);

            // Appending "" turns the money value into text whatever its type.
            holder.titleText.setText(redEntity.getType_money() + "");

            // The start and end fields hold Unix seconds as strings and are multiplied by 1000 to
            // get milliseconds; a non-numeric value makes parseLong throw NumberFormatException.
            Date startDate = new Date(Long.parseLong(redEntity.getUse_start_date()) * 1000);
            Date endDate = new Date(Long.parseLong(redEntity.getUse_end_date()) * 1000);
            // Date.getYear() counts from 1900 and getMonth() from 0
            holder.startDateText.setText((startDate.getYear() + 1900) + "." + (startDate.getMonth() + 1) + "." + startDate.getDate());
            holder.endDateText.setText((endDate.getYear() + 1900) + "." + (endDate.getMonth() + 1) + "." + endDate.getDate());
            // The checkbox is set in both branches because a recycled row still holds the checked
            // state of the row it last showed.
            if (redEntity.getBonus_id().equals(selectedBonusId)) {
                holder.checkBox.setChecked(true);
            }
            else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }

        class RedPacketViewHolder {
            TextView titleText;
            TextView startDateText;
            TextView endDateText;
            CheckBox checkBox;
        }
    }

}
