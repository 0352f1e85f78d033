/*
 * Shows a list of strings, one per dialogitem row, and uses each position as its id. A newly
 * inflated row gets an empty view holder in its tag. Every getView then finds the text view again,
 * stores it in the holder and sets the string for that position.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;

public class DialogStringAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public DialogStringAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list must not be null, since size is called on it directly; an empty list gives no
        // rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialogitem, parent, false);
            // The holder is attached only when the row is inflated, so any recycled row already
            // returns one from getTag.
            convertView.setTag(new DialogStringViewHolder());
        }
        DialogStringViewHolder viewHolder = (DialogStringViewHolder) convertView.getTag();

        // The lookup runs on every call, even when the holder already holds the view from an
        // earlier bind of this row.
        viewHolder.textView = (TextView) convertView.findViewById(R.id.dialogItem_text);
        viewHolder.textView.setText(items.get(position));

        return convertView;
    }

    class DialogStringViewHolder {
        private TextView textView;
    }
}
