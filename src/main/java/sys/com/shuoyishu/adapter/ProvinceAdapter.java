/*
 * Shows provinces by name on top of AbstractItemAdapter, painting the row at selectedPosition with
 * the selected background color and every other row with the unselected one. setSelectedPosition
 * stores the index and triggers a rebind; getSelectedPosition lets callers read it back.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.bean.Province;

public class ProvinceAdapter extends AbstractItemAdapter<Province>{

	public ProvinceAdapter(List<Province> list, Context context) {
		super(list, context);
	}

	@Override
	protected View createItemView() {
		// Inflated with a null parent, so layout parameters declared on the layout's root view are
		// not applied.
		return LayoutInflater.from(context).inflate(R.layout.provincia_item, null);
	}

	@Override
	public void bindItemView(View convertView,int position) {
		TextView text = (TextView) findCachedView(convertView, R.id.text);
		Province item = getItem(position);
		text.setText(item.name);
		
		// Both colors are set because rows are reused across positions.
		if(position == selectedPosition)
			convertView.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_sel));
		else
			convertView.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_unsel));
	}
	
	/**
	 * Starts at -1, which matches no row, so nothing is highlighted until a position is chosen.
	 */
	private int selectedPosition = -1;
	public void setSelectedPosition(int position){
		selectedPosition = position;
		notifyDataSetChanged();
	}
	public int getSelectedPosition(){
		return selectedPosition;
	}
}
