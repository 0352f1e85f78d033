/*
 * Shows a list of strings in dialogitem rows, each row's id being its position. A freshly inflated
 * row is tagged with an empty holder. Each getView finds the text view, saves it in that holder
 * and writes the string at that position.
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

public class DialogTextAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public DialogTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // size is called directly, so the list must be non-null; an empty list shows no rows.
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
            // Tagging happens only at inflation, which guarantees that a recycled row yields a
            // holder from getTag below.
            convertView.setTag(new DialogTextViewHolder());
        }
        DialogTextViewHolder viewHolder = (DialogTextViewHolder) convertView.getTag();

        // findViewById repeats on every bind, so the holder's saved view is overwritten each time
        // with the same view.
        viewHolder.textView = (TextView) convertView.findViewById(R.id.dialogItem_text);
        viewHolder.textView.setText(items.get(position));

        return convertView;
    }

    class DialogTextViewHolder {
        private TextView textView;
    }
}
