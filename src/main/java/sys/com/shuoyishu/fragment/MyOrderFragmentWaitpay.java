/*
 * Lists orders for the 等待支付 tab of a CustomerLazyFragment. onRefresh builds a WaitpayOrderAdapter
 * and attaches it, while onRelease and initAdapter only call refresh on it, so they need onRefresh
 * to have run first. Every row binds its order and gets the cancel and pay labels plus a
 * WaitPayActionListener for its position, with no check of the order status.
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
 *等待支付
 */
@SuppressLint("ValidFragment")
public class MyOrderFragmentWaitpay extends CustomerLazyFragment {
		WaitpayOrderAdapter orderAdapter;
		@Override
		public void onRefresh() {
			orderAdapter=new WaitpayOrderAdapter();
			listView.setAdapter(orderAdapter);
		}

		@Override
		public void onRetry() {
			
		}

		@Override
		public void onRelease() {
			orderAdapter.refresh();
		}

		public MyOrderFragmentWaitpay(String type) {
			super();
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
		class WaitpayOrderAdapter extends BaseAdapter{
			final MyOrderFragmentWaitpay fragment = MyOrderFragmentWaitpay.this;
			public void refresh(){
				notifyDataSetChanged();
			}
			@Override
			public int getCount() {
				// pageIndex, not the data size, sets how many orders show; it starts at the
				// smaller of eight and the paginated count.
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
			public View getView(int position, View convertView,
					ViewGroup parent) {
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
				holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_cancle));
				holder.secondActionButton.setText(resources.getString(R.string.fg_order_obt_message_topay));
				// A fresh listener per bind keeps a recycled row tied to the position it currently
				// shows.
				holder.setOrderViewListener(new WaitPayActionListener(this, position));
				return convertView;
			}
			
		}
}
