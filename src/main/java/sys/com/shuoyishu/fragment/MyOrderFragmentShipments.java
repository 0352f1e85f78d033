/*
 * Lists orders for the 待发货 tab of a CustomerLazyFragment. onRefresh builds and attaches the
 * adapter, while onRelease and initAdapter only notify it, so they depend on onRefresh having run.
 * Each row shows its order with both action buttons hidden. The first button is still labelled and
 * given a ShipmentsLogisticsClickListener for the row's position.
 */
package sys.com.shuoyishu.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.ui.AntOrderView;

/**
 *待发货
 */
@SuppressLint("ValidFragment")
public class MyOrderFragmentShipments extends CustomerLazyFragment {
	
		private ShipmentsOrderAdapter orderAdapter;		
		private static final int SHIPMENTS_CODE=1324; //待发货
		
		@Override
		public void onRefresh() {
			orderAdapter=new ShipmentsOrderAdapter();
			listView.setAdapter(orderAdapter);
		}
		@Override
		public void onRetry() {
			
		}
		@Override
		public void onRelease() {
			orderAdapter.refresh();
		}
		public MyOrderFragmentShipments(String type) {
			this.type=type;
			Ant.i("this is type=="+type);
		}
		@Override
		public void onReady() {
		}

		
		@Override
		protected void initAdapter() {
			orderAdapter.refresh();
		}
		class ShipmentsOrderAdapter extends BaseAdapter{
			final MyOrderFragmentShipments fragment = MyOrderFragmentShipments.this;
			public void refresh(){

				notifyDataSetChanged();
			}
			@Override
			public int getCount() {
				// The row count comes from pageIndex, which OrderDataCallback sets to at most
				// eight and LoadMoreHandler raises; getView indexes orderModel data only with
				// positions below it.
				return pageIndex;
			}

			@Override
			public Object getItem(int position) {
				
				
				return orderModel.getData().get(position);
			}

			@Override
			public long getItemId(int position) {
				
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				AntOrderView holder=null;
				if(convertView==null){
					convertView=LayoutInflater.from(context).inflate(R.layout.ac_my_order_listview_item, null);
					holder=(AntOrderView) convertView.findViewById(R.id.ac_my_order_listview_item_holder);
					convertView.setTag(holder);
				}
				else{
					holder=(AntOrderView) convertView.getTag();
				}
				holder.setData(orderModel.getData().get(position));
				holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_see));
				
				
				
				// The listener is rebuilt on each bind so a recycled row carries the position it
				// now shows.
				holder.firstActionButton.setOnClickListener(new ShipmentsLogisticsClickListener(this, position));
				holder.secondActionButton.setVisibility(View.GONE);
				holder.firstActionButton.setVisibility(View.GONE);
					
				return convertView;
			}
			
		}
}
