/*
 * Lists orders for the 待收货 tab of a CustomerLazyFragment. onRefresh creates the adapter and
 * attaches it to the list. onRelease and initAdapter, called after the data or pageIndex changes,
 * only notify it, so onRefresh must have run first. Every row gets the same view and finish labels
 * and a ConsigneeOrderActions listener for its position, whatever its status.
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
 *待收货
 */
@SuppressLint("ValidFragment")
public class MyOrderFragmentConsignee extends CustomerLazyFragment {
	private ConsigneeOrderAdapter orderAdapter;   //待收货adapter
		
	private static final int CONSIGNEE_CODE=1231; //代收货 page
		@Override
		public void onRefresh() {
			orderAdapter=new ConsigneeOrderAdapter();
			listView.setAdapter(orderAdapter);
		}
		@Override
		public void onRetry() {
		}
		@Override
		public void onRelease() {
			orderAdapter.refresh();
		}
		@SuppressLint("ValidFragment")
		public MyOrderFragmentConsignee(String type) {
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
		class ConsigneeOrderAdapter extends BaseAdapter{
			final MyOrderFragmentConsignee fragment = MyOrderFragmentConsignee.this;
			public void refresh(){
				notifyDataSetChanged();
			}
			@Override
			public int getCount() {
				// Shows the first pageIndex orders, a count that OrderDataCallback starts at no
				// more than eight and LoadMoreHandler raises in steps of eight; it must not exceed
				// the data list's size.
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
				// A new listener is set on every bind, so a recycled row never keeps the position
				// of the order it showed before.
				holder.setOrderViewListener(new ConsigneeOrderActions(this, position));
				holder.setData(orderModel.getData().get(position));
				// Only the labels are set here; button visibility is left as the inflated layout
				// or the previous bind of this row had it.
				holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_see));
				holder.secondActionButton.setText(resources.getString(R.string.fg_order_obt_message_finish));
				
				return convertView;
			}
			
		}
	 
}
