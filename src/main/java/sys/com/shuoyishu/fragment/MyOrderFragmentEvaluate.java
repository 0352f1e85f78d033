/*
 * Lists orders for an evaluation tab of a CustomerLazyFragment, using the same adapter pattern as
 * the other order tabs. onRefresh attaches a new adapter, and onRelease or initAdapter only notify
 * it after the data or pageIndex changes. Each row binds its order, attaches EvaluateOrderActions
 * for its position and shows the delete control.
 */
package sys.com.shuoyishu.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.ui.AntOrderView;

@SuppressLint("ValidFragment")
public class MyOrderFragmentEvaluate extends CustomerLazyFragment {
		EvaluateOrderAdapter orderAdapter;
		
		/**
		 * EvaluateOrderHandler receives this fragment while the field initialiser runs, which is
		 * before the constructor body, so type is still unset at that point.
		 */
		private Handler handler2=new EvaluateOrderHandler(this);
		private static  final int EVALUATE_CODE=1236;

		public MyOrderFragmentEvaluate(String type) {
			super();
			this.type=type;
			Ant.i("this is type=="+type);
		}
		@Override
		public void onRefresh() {
			orderAdapter=new EvaluateOrderAdapter();
			listView.setAdapter(orderAdapter);
		}
		@Override
		public void onRetry() {
			
		}
		@Override
		public void onRelease() {
			orderAdapter.refresh();
		}
		@Override
		public void onReady() {
		
		}
		
		@Override
		protected void initAdapter() {
			orderAdapter.refresh();
		}
		
		class EvaluateOrderAdapter extends BaseAdapter{
			final MyOrderFragmentEvaluate fragment = MyOrderFragmentEvaluate.this;
			public void refresh(){
				notifyDataSetChanged();
			}
			@Override
			public int getCount() {
				// The row count is pageIndex from the base class: at most eight after
				// OrderDataCallback, then raised by LoadMoreHandler.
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
				
				holder.setOrderViewListener(new EvaluateOrderActions(this, position));
				holder.setData(orderModel.getData().get(position));
				holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_see));
				holder.secondActionButton.setText(resources.getString(R.string.fg_order_obt_message_speak));
				// An order whose first goods item has is_comment equal to 1 is labelled 已评价; this
				// reads index 0, so the goods list must not be empty.
				if("1".equals(orderModel.getData().get(position).getGoods_list().get(0).getIs_comment())){
					holder.setStatusText("已评价");
					holder.secondActionButton.setVisibility(View.GONE);
				}
				
				// Whatever the check above did, every row ends with both action buttons hidden and
				// the delete control shown.
				holder.firstActionButton.setVisibility(View.GONE);
				holder.secondActionButton.setVisibility(View.GONE);
				holder.setDeleteVisible(true);
				return convertView;
			}
			
		}
	  
}
