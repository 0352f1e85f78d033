/*
 * Lists plain strings and shows the row at selectedPosition in red, every other row in black.
 * setSelectedPosition stores the index and calls notifyDataSetChanged so visible rows rebind with
 * the new colors.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;

public class OptionsListAdapter extends BaseAdapter{

	private Context context;
	private List<String> items;
	
	public OptionsListAdapter(Context context,List<String> items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return items != null && items.size() > 0 ? items.size() : 0;
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_options_list_item, parent,false);
		
		bindView(convertView, position);
		return convertView;
	}
	private void bindView(View convertView,int position){
		OptionViewHolder holder = new OptionViewHolder();
		holder.text = (TextView) convertView.findViewById(R.id.text);
		
		holder.text.setText(items.get(position));
		// Both colors are set explicitly because a recycled row may still be red from an earlier
		// position.
		if(selectedPosition == position)
			holder.text.setTextColor(Color.RED);
		else
			holder.text.setTextColor(Color.BLACK);
		
	}
	
	static class OptionViewHolder{
		TextView text;
	}
	
	/**
	 * Defaults to 0, so the first row is red until another position is set; a value outside the
	 * list highlights no row.
	 */
	private int selectedPosition ;
	public void setSelectedPosition(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
