/*
 * Shows every order, whatever its status, as one list page of a CustomerLazyFragment.
 * OrderDataCallback and LoadMoreHandler set orderModel and pageIndex and then call onRelease or
 * initAdapter. Those two only notify the adapter that onRefresh creates, so onRefresh must run
 * before either of them. The inner adapter shows the first pageIndex orders and picks each row's
 * buttons, labels and action listener from the order status.
 */
package sys.com.shuoyishu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.MyOrderListModel;
import sys.com.shuoyishu.ui.AntOrderView;

@SuppressLint("ValidFragment")
public class MyOrderFragmentAll extends CustomerLazyFragment {
		AllOrderAdapter orderAdapter;
		public static final String PACKAGE_TYPE="package_diybuy";
		public static final String EMPTY_TEXT="";
		public static final String EMPTY_VALUE="";
		
		private static  final int PAGE_CODE=122;
		@Override
		public void onRefresh() {
			orderAdapter=new AllOrderAdapter();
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
		public MyOrderFragmentAll(String type) {
			// type is what OrderDataCallback compares against each reply's type, so only replies
			// for this tab are applied here.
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
		
      
		/**
		 * Starts the given activity class from the host activity with no extras.
		 */
		public void openActivity(Class clazz){
			Intent intent=new Intent(getActivity(),clazz);
			getActivity().startActivity(intent);
		}
	   class AllOrderAdapter extends BaseAdapter{
			/**
			 * Exposes the enclosing fragment to code that holds only the adapter, such as the
			 * action listeners built in getView.
			 */
			final MyOrderFragmentAll fragment = MyOrderFragmentAll.this;
		   
			public void refresh(){
				notifyDataSetChanged();
			}

			@Override
			public int getCount() {
				// The row count is pageIndex, not the size of the data list, so only the first
				// pageIndex orders are shown; pageIndex must not exceed that list's size or
				// getView indexes past it.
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
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				AntOrderView holder=null;
				if(convertView==null){
					// A fresh row is inflated and its AntOrderView is kept as the tag, so recycled
					// rows skip the lookup.
					convertView=LayoutInflater.from(context).inflate(R.layout.ac_my_order_listview_item, null);
					holder=(AntOrderView) convertView.findViewById(R.id.ac_my_order_listview_item_holder);
					convertView.setTag(holder);
				}
				else{
					holder=(AntOrderView) convertView.getTag();
				}
				MyOrderListModel.DataEntity data=orderModel.getData().get(position);
				holder.setData(data);
				String status=""+data.getOrder_status();
				
				// Rows are recycled, so the delete control is reset here, and each status branch
				// sets the button visibility it needs.
				holder.setDeleteVisible(false);
				// Status 1 shows both buttons with the fg_order_obt_message_cancle and _topay
				// labels, 2 hides both, and 3 shows both with the _see and _finish labels; any
				// status not listed reaches default and hides both.
				switch (data.getOrder_status()) {
				case 1:
					holder.firstActionButton.setVisibility(View.VISIBLE);
					holder.secondActionButton.setVisibility(View.VISIBLE);
					holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_cancle));
					holder.secondActionButton.setText(resources.getString(R.string.fg_order_obt_message_topay));
					holder.setOrderViewListener(new AllOrderCancelActions(this, position));
					break;
				case 2:
					holder.firstActionButton.setVisibility(View.GONE);
					holder.secondActionButton.setVisibility(View.GONE);
					break;
				case 3:
					holder.firstActionButton.setVisibility(View.VISIBLE);
					holder.secondActionButton.setVisibility(View.VISIBLE);
					holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_see));
					holder.secondActionButton.setText(resources.getString(R.string.fg_order_obt_message_finish));
					holder.setOrderViewListener(new AllOrderReceiveActions(this, position));
					break;
				// Status 4 keeps both buttons hidden, labels them and attaches a logistics
				// listener, and shows the delete control. It labels the row 已完成 when the first
				// goods item's is_comment is 1, which needs a non-empty goods list.
				case 4:
					holder.firstActionButton.setVisibility(View.GONE);
					holder.secondActionButton.setVisibility(View.GONE);
					holder.firstActionButton.setText(resources.getString(R.string.fg_order_obt_message_see));
					holder.secondActionButton.setText(resources.getString(R.string.fg_order_obt_message_speak));
					holder.setDeleteVisible(true);
					holder.setOrderViewListener(new AllOrderLogisticsActions(this, position));
					if("1".equals(orderModel.getData().get(position).getGoods_list().get(0).getIs_comment())){
						holder.setStatusText("已完成");
					}
					break;
				// Statuses 5 and 7 show the delete control and attach the delete actions, then
				// fall through into default, which hides both buttons.
				case 5:
				case 7:
					holder.setDeleteVisible(true);
					holder.setOrderViewListener(new AllOrderDeleteActions(this, position));
				default:
					holder.firstActionButton.setVisibility(View.GONE);
					holder.secondActionButton.setVisibility(View.GONE);
					break;
				}
				return convertView;
			}
		   
	   }
	

      
}
