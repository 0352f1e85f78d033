/*
 * Lists the goods in an order, both DIY and ordinary, from the shared AntData.collectedGoods list
 * rather than from its own request. getLayoutId grabs that list, onReady finds the list view and
 * its empty view, onRefresh attaches a fresh adapter, and onRetry adds the pull-to-refresh
 * listener. Rows are built by the inner adapter with a view holder. DIY rows also show a details
 * widget and a "(DIY)" marker.
 */
package sys.com.shuoyishu.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.AntDIYModel;
import sys.com.shuoyishu.bean.GoodModel;
import sys.com.shuoyishu.ui.CustomerCarUIGoodDetails;

/**
 * 订单商品列表界面
 * 包括了定制商品、普通商品
 */
public class CarOrderList extends AntBaseActivity {


  /**
   * Caches one row's child views, so findViewById runs only once for each inflated row and not on
   * every bind.
   */
  public static class CarOrderItemHolder {
    ImageView image;
    TextView title;
    TextView message;
    TextView price;
    TextView sale;
    TextView numbers;
    TextView type;
    CustomerCarUIGoodDetails details;
  }

  private static final int REQUEST_CODE = 200;

  private List<GoodModel> goods;
  private Gson gson = new Gson();
  Handler handler = new CarOrderHandler(this);


  CarOrderAdapter adapter;

  PullToRefreshListView orderListView;

  private FrameLayout emptyView;

  @Override
  protected int getLayoutId() {
    // Keeps a reference to the shared list, not a copy, so later changes to AntData.collectedGoods
    // appear once the adapter is notified.
    goods = AntData.collectedGoods;
    return R.layout.fragment_my_order_01;
  }

  @Override
  public void onReady() {
    this.title = "订单商品列表";
    orderListView = (PullToRefreshListView) findViewById(R.id.fragment_my_order_listview01);
    emptyView = (FrameLayout) findViewById(R.id.fragment_my_order_emptyview);

    // The list view shows this frame whenever the adapter reports zero rows, including when goods
    // is null.
    orderListView.setEmptyView(emptyView);
  }

  @Override
  public void onRefresh() {
    adapter = new CarOrderAdapter();
    orderListView.setAdapter(adapter);
  }

  @Override
  public void onRetry() {
    orderListView.setOnRefreshListener(new CarOrderRefreshListener(this));
  }

  @Override
  public void onRelease() {

  }

  class CarOrderAdapter extends BaseAdapter {

    public void refresh() {
      this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
      // A null list is treated as empty, so the list view shows the empty frame instead of
      // failing.
      return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
      return CarOrderList.this.goods.get(position);
    }

    @Override
    public long getItemId(int position) {

      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      CarOrderItemHolder holder = null;
      // Builds a holder only for a newly inflated row. A recycled row brings its holder back
      // through the view tag set below.
      if (convertView == null) {
        holder = new CarOrderItemHolder();
        convertView = LayoutInflater.from(CarOrderList.this).inflate(
                R.layout.ac_car_order_list, null);
        holder.image = (ImageView) convertView
                .findViewById(R.id.ac_car_order_list_item_image);
        holder.title = (TextView) convertView
                .findViewById(R.id.ac_car_order_list_item_title);
        holder.message = (TextView) convertView
                .findViewById(R.id.ac_car_order_list_item_message);
        holder.price = (TextView) convertView
                .findViewById(R.id.ac_car_order_list_item_price);
        holder.sale = (TextView) convertView
                .findViewById(R.id.ac_car_order_list_item_sale);
        holder.numbers = (TextView) convertView
                .findViewById(R.id.ac_car_order_list_item_numbers);
        holder.type = (TextView) convertView
                .findViewById(R.id.ac_car_order_list_item_type);
        holder.details = (CustomerCarUIGoodDetails) convertView
                .findViewById(R.id.goodList_details);
        convertView.setTag(holder);
      } else {
        holder = (CarOrderItemHolder) convertView.getTag();
      }
      GoodModel item = CarOrderList.this.goods.get(position);
      // Items whose extension code equals AntData.packageDiybuy must really be AntDIYModel
      // instances, or the cast on the next line throws ClassCastException.
      if (item != null && AntData.packageDiybuy.equals(item.getExtension_code())) {
        // Both branches set visibility and type text because rows are recycled. Without the else
        // branch, a row that once showed a DIY item would keep its details and "(DIY)" label for
        // an ordinary item.
        holder.details.setVisible(true);
        holder.details.setData((AntDIYModel) item);
        holder.type.setText("(DIY)");
      } else {
        holder.details.setVisible(false);
        holder.type.setText("");
      }
      ImagLoaderHelper.displayImage(item.getGoods_img(), holder.image);
      holder.title.setText(item.getGoods_name());
      holder.price.setText("原价：￥" + item.getGoods_price());
      holder.sale.setText("￥" + item.getGoods_price());
      // Shows the item's ordered quantity, for example "数量：2" when getGoods_number returns 2.
      holder.numbers.setText("数量：" + item.getGoods_number());
      return convertView;
    }
  }


}
