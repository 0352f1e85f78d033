/*
 * Shows one order: a header summary and a list of its goods, drawn by an inner adapter. bindOrder
 * stores both the parsed OrderDetailModel and the raw JSON, then reads the status, fills the
 * summary and refreshes the list inside one try block, so an exception logs and skips the
 * remaining steps. Rows are chosen by goods type: DIY rows with the package extension show a
 * nested CustomerCarUIorder built from that row's raw JSON, and other DIY and rent rows get a
 * click listener that leads to openGoodsDetail. The model's goods list and the JSON goods_list
 * array are read at the same position, so both must list goods in the same order.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.activity.RentDetailsActivity;
import sys.com.shuoyishu.bean.OrderDetailModel;
import sys.com.shuoyishu.bean.OrderDetailsModel;

/***
 * @desc 订单项UI组件，包括绑定更新操作
 */
public class CustomerOrderUi extends LinearLayout implements View.OnClickListener {

	public static final String GOODS_TYPE_RENT = "0";
	public static final String GOODS_TYPE_DIY = "1";

	/**
	 * Extension code that marks a DIY row as a package, shown with the nested package view instead
	 * of being clickable.
	 */
	public static final String EXTENSION_PACKAGE_DIYBUY = "package_diybuy";
	private TextView orderIdText;// 订单ID值
	private AntListView goodsListView;// 订单物品列表列表
	private TextView goodsCountText;// 订单物品数量总Count
	private TextView goodsPriceText;// 订单物品总价格
	private TextView backgoodText;// 退货显示，这个暂且不做处理
	private TextView freightText;// 运费，目前先去掉该显示版块
	private TextView totalPriceText;// 价格总和
	private TextView discountText;// 价格优惠
	private Context context;// 上下文环境

	private OrderDetailModel orderModel;// 订单模型
	private JSONObject orderJson = null;// 订单模型串
	private int orderStatus = 0;// 订单状态
	/**
	 * Created once in the constructor; getCount reads orderModel, so the list stays empty until
	 * bindOrder runs.
	 */
	private final GoodsAdapter adapter;// 货物适配器

	/***
	 * @desc 订单项UI的单参数构造函数重载
	 */
	public CustomerOrderUi(Context context) {
		this(context, null);
	}

	/***
	 * @desc 函数属性构造函数，这里也保留
	 */
	public CustomerOrderUi(Context context, AttributeSet attrs, int defStyle) {
		// Delegates to the two-argument constructor, so defStyle is not used.
		this(context, attrs);
	}

	/***
	 * @desc 订单项UI的双参数构造函数
	 */
	public CustomerOrderUi(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_ant_order_details, this, true);
		orderIdText = (TextView) findViewById(R.id.ac_order_details_order_id);
		goodsListView = (AntListView) findViewById(R.id.ac_order_details_order_good_listvist);
		goodsCountText = (TextView) findViewById(R.id.ac_order_details_order_number);
		goodsPriceText = (TextView) findViewById(R.id.ac_order_details_order_price);
		backgoodText = (TextView) findViewById(R.id.ac_order_details_txt_backgood);
		freightText = (TextView) findViewById(R.id.ac_order_details_order_yunfei);
		totalPriceText = (TextView) findViewById(R.id.ac_order_details_order_allprice);
		discountText = (TextView) findViewById(R.id.ac_order_details_order_youhui);
		adapter = new GoodsAdapter();
		this.goodsListView.setAdapter(adapter);
	}

	/***
	 * @desc 绑定模型，根据模型显示数据
	 */
	public void bindOrder(OrderDetailModel orderModel, JSONObject orderJson) {
		this.orderModel = orderModel;
		this.orderJson = orderJson;
		// This log runs before the try block, so orderJson must be non-null.
		Ant.e("this is order json data ant--->" + this.orderJson.toString());
		// 首先得到订单状态
		try {
			orderStatus = this.orderModel.getData().getOrder_status();
			// 先显示汇总
			fillSummary();
			adapter.refresh();
		} catch (Exception exception) {
			Ant.i(exception.getMessage());
		}
	}

	/**
	 * Sums each item's goods_number to get the item count; the amounts shown come from
	 * order_amount. For example, numbers "2" and "3" give "共 5 件商品". Non-numeric numbers throw
	 * NumberFormatException, which bindOrder catches and logs.
	 */
	private void fillSummary() {
		orderIdText.setText("订单编号：" + orderModel.getData().getOrder_sn());
		double totalAccountPrice = 0.0d;// 物品总价
		double totalCount = 0.0d;
		for (int i = 0; i < orderModel.getData().getGoods_list().size(); i++) {
			OrderDetailModel.DataEntity.GoodsListEntity good = orderModel
					.getData().getGoods_list().get(i);
			totalAccountPrice += Double.parseDouble(good.getGoods_number())
					* Double.parseDouble(good.getShop_price());
			totalCount += Double.parseDouble(good.getGoods_number());

		}
		// The cast to int truncates, so a summed 2.5 would show as 2.
		goodsCountText.setText(""
				+ String.format("共 %s 件商品", (int) totalCount));
		goodsPriceText.setText("￥" + orderModel.getData().getOrder_amount());
		totalPriceText.setText("￥" + orderModel.getData().getOrder_amount());
		int discountInt = orderModel.getData().getOrder_bonus();
		// The bonus is an int and gets a fixed ".00" added, so 10 shows as "优惠 -￥10.00".
		discountText.setText("优惠 -￥" + discountInt + ".00");
	}

	// 货品显示适配器
	class GoodsAdapter extends BaseAdapter {

		public void refresh() {
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (orderModel != null && orderModel.getData() != null
					&& orderModel.getData().getGoods_list() != null) {
				return orderModel.getData().getGoods_list().size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return orderModel.getData().getGoods_list().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			GoodsViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new GoodsViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ui_ant_order_details_items, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.ac_order_ui_good_imageview);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.ac_order_ui_good_name);
				viewHolder.rentPriceText = (TextView) convertView
						.findViewById(R.id.ac_order_ui_good_rentPrice);
				viewHolder.depositText = (TextView) convertView
						.findViewById(R.id.ac_order_ui_good_yaPrice);
				viewHolder.numberText = (TextView) convertView
						.findViewById(R.id.ac_order_ui_good_number);
				viewHolder.backgoodText = (TextView) convertView
						.findViewById(R.id.ac_ui_txt_backgood);
				viewHolder.diyView = (CustomerCarUIorder) convertView
						.findViewById(R.id.ac_order_ui_good_DIY_view);
				viewHolder.typeText = (TextView) convertView
						.findViewById(R.id.ac_order_ui_good_type);
				viewHolder.forwardImage = (ImageView) convertView
						.findViewById(R.id.ac_order_ui_good_image_forward);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (GoodsViewHolder) convertView.getTag();
			}
			// Hidden on every bind so a recycled row does not keep an earlier package list; only
			// the package branch below shows it again.
			viewHolder.diyView.setVisible(false);
			try {
				if (orderModel != null) {
					OrderDetailModel.DataEntity.GoodsListEntity item = orderModel
							.getData().getGoods_list().get(position);
					ImagLoaderHelper.displayImage(item.getGoods_small(),
							viewHolder.image);
					viewHolder.nameText.setText(item.getName());
					viewHolder.numberText
							.setText("数量："
									+ orderModel
											.getData().getGoods_list().get(
													position).getGoods_number());
					// With org.json, getJSONObject and getJSONArray throw JSONException when the
					// key is missing. The catch below then logs it, and the row keeps whatever was
					// set before the failure.
					JSONArray jsonArray = orderJson.getJSONObject("data")
							.getJSONArray("goods_list");
					// 这里要分开处理
					if (GOODS_TYPE_DIY.equals(item.getGoods_type())) {
						if (EXTENSION_PACKAGE_DIYBUY.equals(item.getExtension_code())) {
							viewHolder.typeText.setText("(DIY)");
							viewHolder.rentPriceText.setText("金额：￥"
									+ item.getShop_price());
							viewHolder.depositText.setText("");
							viewHolder.diyView.setVisible(true);
							// Clears any listener left on a recycled row, so package rows do
							// nothing when tapped; INVISIBLE hides the arrow but keeps its space.
							convertView.setOnClickListener(null);
							viewHolder.forwardImage.setVisibility(View.INVISIBLE);
							if (jsonArray != null) {
								// Reads the raw JSON at the same position as the model item,
								// relying on both lists being in the same order.
								Object itemAt = jsonArray.get(position);
								if (itemAt != null) {
									try {
										// The row's JSON is parsed again into the package model
										// the nested view expects; a parse error hides the nested
										// view instead of failing the row.
										Gson gson = new Gson();
										OrderDetailsModel detailsModel = gson
												.fromJson(itemAt.toString(),
														OrderDetailsModel.class);
										viewHolder.diyView.setData(detailsModel);
									} catch (Exception e) {
										viewHolder.diyView.setVisible(false);
									}
								}
							}
						} else {
							viewHolder.typeText.setText("");
							viewHolder.rentPriceText.setText("金额：￥"
									+ item.getShop_price());
							viewHolder.depositText.setText("");
							viewHolder.forwardImage.setVisibility(View.VISIBLE);
							// 那么下面开始处理点击事件
							convertView
									.setOnClickListener(new ProductionItemClickListener(
											GoodsAdapter.this, position));
						}
					} else if (GOODS_TYPE_RENT.equals(item.getGoods_type())) {
						// Rent rows show the shop price as rent and, like plain DIY rows, are
						// tappable and show the forward arrow.
						viewHolder.typeText.setText("(租赁)");
						viewHolder.rentPriceText.setText("租金：￥"
								+ item.getShop_price());
						viewHolder.depositText.setText("");
						viewHolder.forwardImage.setVisibility(View.VISIBLE);
						convertView
								.setOnClickListener(new RentItemClickListener(
										GoodsAdapter.this, position));
					}
					viewHolder.backgoodText.setVisibility(View.GONE);

				}
			} catch (Exception exception) {
				Ant.i(exception.getMessage());
			}
			return convertView;
		}

		class GoodsViewHolder {
			ImageView image;
			ImageView forwardImage;
			TextView nameText;
			TextView rentPriceText;
			TextView depositText;
			TextView numberText;
			TextView backgoodText;
			TextView typeText;
			CustomerCarUIorder diyView;
		}

		/**
		 * The type chooses the target screen and the extra's key: "0" opens RentDetailsActivity
		 * with "id", "1" opens ProductionDetailsActivity with "goods_id". Any other type starts
		 * nothing.
		 */
		public void openGoodsDetail(String type, int position) {

			String goodsId = orderModel
					.getData().getGoods_list().get(position).getGoods_id();

			if (GOODS_TYPE_RENT.equals(type)) {
				Intent intent = new Intent(context, RentDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", goodsId);
				intent.putExtras(bundle);
				context.startActivity(intent);
				Ant.i("this is positon =====>" + position);
			}
			if (GOODS_TYPE_DIY.equals(type)) {
				Intent intent = new Intent(context,
						ProductionDetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("goods_id", goodsId);
				Ant.i("this is goods id====" + goodsId);
				intent.putExtras(bundle);
				context.startActivity(intent);
				Ant.i("this is positon =====>" + position);
			}

		}
	}

	@Override
	public void onClick(View position) {
	}
}
