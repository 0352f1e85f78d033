/*
 * Adapts a list of strings, but every position is rendered as a new, empty TextView.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SimpleTextAdapter extends BaseAdapter{

	private Context context;
	private static final String TAG = "SBaseAdapter";
	private List<String> items ;
	
	public SimpleTextAdapter(Context context,List<String> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// items must be non-null here; its size is returned directly.
		return items.size();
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
	public int getViewTypeCount() {
		// Both view-type methods defer to BaseAdapter, which reports a single view type, so all
		// rows share type 0.
		return super.getViewTypeCount();
	}
	
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused and no item text is applied, so each row is a fresh blank
		// view.
		return new TextView(context);
	}

}
