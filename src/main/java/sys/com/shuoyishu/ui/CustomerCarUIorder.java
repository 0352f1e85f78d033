/*
 * Shows the package list of a DIY order item inside a fixed inflated layout, one row per package
 * entry, through an inner list adapter. setData stores the model and refreshes the adapter, or
 * hides the whole view when the model or its package list is null. The adapter reads the shared
 * orderDetails field on each call, so the list stays empty until setData has stored a usable
 * model. Each row shows the entry's thumbnail and name and only its first attribute, as
 * "name:value"; the price text is always left blank.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.OrderDetailsModel;
import sys.com.shuoyishu.bean.OrderDetailsModel.PackageListEntity;
import sys.com.shuoyishu.bean.OrderDetailsModel.PackageListEntity.GoodsAttrEntity;

/***
 * 
 * @desc 这是购物车DIY的详情显示UI
 */
public class CustomerCarUIorder extends LinearLayout {
	private AntListView listView;
	private CheckBox checkBox;
	private CarItemAdapter adapter;
	/**
	 * Written only by setData, and only when the model and its package list are both non-null; the
	 * adapter reads it directly instead of holding its own copy.
	 */
	private OrderDetailsModel orderDetails;
	private LinearLayout detailsLayout;
	private Context context;

	public CustomerCarUIorder(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflating with attachToRoot true makes the layout's views children of this view, which is
	 * why findViewById on this finds them just below.
	 */
	public CustomerCarUIorder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_car_detailst_ant, this, true);

		this.checkBox = (CheckBox) findViewById(R.id.ui_car_details_checkbox);
		this.listView = (AntListView) findViewById(R.id.ui_car_details_listview);
		this.listView.setVisibility(View.VISIBLE);
		this.detailsLayout = (LinearLayout) findViewById(R.id.ui_car_details_llt);
		this.detailsLayout.setVisibility(View.GONE);
		// The adapter must exist before setData is called, because setData calls
		// adapter.refresh().
		setupAdapter();
		setupListeners();
	}

	private void setupAdapter() {
		adapter = new CarItemAdapter();
		this.listView.setAdapter(adapter);
	}

	private void setupListeners() {
	}

	public CustomerCarUIorder(Context context) {
		this(context, null, 0);
	}

	/***
	 * 设置DIY套餐数据，没有套餐列表时隐藏整个控件
	 * 
	 * @param data
	 */
	public void setData(OrderDetailsModel data) {

		// On null input the view is hidden, but any model stored by an earlier call is kept.
		if (data != null && data.getPackage_list() != null) {
			setVisible(true);
			this.orderDetails = data;
			// notifyDataSetChanged makes the list call getCount and getView again, so rows are
			// rebuilt from the newly stored model.
			adapter.refresh();
		} else {
			setVisible(false);
		}
	}

	public void setVisible(boolean visible) {
		if (visible) {
			CustomerCarUIorder.this.setVisibility(View.VISIBLE);
		} else {
			CustomerCarUIorder.this.setVisibility(View.GONE);
		}
	}

	class CarItemAdapter extends BaseAdapter {

		public void refresh() {
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Returns 0 until setData has stored a model, so the list draws no rows before that.
			if (orderDetails != null && orderDetails.getPackage_list() != null) {
				return orderDetails.getPackage_list().size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return orderDetails.getPackage_list().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CarItemViewHolder viewHolder = null;
			// A row view is inflated and its child views looked up once; recycled rows reuse the
			// holder stored in the view's tag.
			if (convertView == null) {
				viewHolder = new CarItemViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.ui_car_details_ant_lvitem, null);
				viewHolder.image = (ImageView) convertView
						.findViewById(R.id.ui_car_details_item_image);
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.ui_car_details_item_name);
				viewHolder.attribute = (TextView) convertView
						.findViewById(R.id.ui_car_details_item_auto);
				viewHolder.price = (TextView) convertView
						.findViewById(R.id.ui_car_details_item_price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CarItemViewHolder) convertView.getTag();
			}
			try {
				PackageListEntity item = orderDetails
						.getPackage_list().get(position);
				// A null entry clears every field, so a recycled row does not keep showing another
				// entry's image or text.
				if (item == null) {
					viewHolder.image.setImageDrawable(null);
					viewHolder.name.setText("");
					viewHolder.attribute.setText("");
					viewHolder.price.setText("");
					return convertView;
				}
				ImagLoaderHelper.displayImage(item.getGoods_thumb(),
						viewHolder.image);
				viewHolder.name.setText(item.getGoods_name());
				List<PackageListEntity.GoodsAttrEntity> goodsAttrs = item
						.getGoods_attr();

				// 只显示第一个属性
				if (goodsAttrs != null && goodsAttrs.size() > 0) {
					GoodsAttrEntity attr = goodsAttrs.get(0);
					if (attr != null) {
						viewHolder.attribute.setText(attr.getName() + ":"
								+ attr.getValue());
					}
				} else {
					viewHolder.attribute.setText("");
				}
				// The price text is cleared for every non-null entry.
				viewHolder.price.setText("");
			} catch (NullPointerException exception) {
			}
			return convertView;
		}

		class CarItemViewHolder {
			ImageView image;
			TextView name;
			TextView attribute;
			TextView price;
		}
	}

}
