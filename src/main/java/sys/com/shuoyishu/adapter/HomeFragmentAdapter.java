/*
 * Generic adapter whose rows are inflated from the fragment_home layout. It counts the items, but
 * getItem returns null and bindItem has an empty body, so each row shows only what the layout
 * itself contains.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import sys.com.shuoyishu.R;

public class HomeFragmentAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> items;

    public HomeFragmentAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The row that is returned is held in view, because convertView is still null when a new
        // row has to be inflated.
        View view = convertView;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_home, parent, false);
        }
        bindItem(position, convertView);
        return view;
    }

    private void bindItem(int position, View view) {
    }
}
