/*
 * Left-hand category list for shared leasing, each row showing a FreeLease name. The row at
 * selectedPosition gets the selected background and red text; the rest use the unselected colours.
 * setSelectedPosition stores the new index and calls notifyDataSetChanged, so the list runs
 * getView, and with it bindItem, again for the visible rows. selectedPosition defaults to 0, so
 * the first row is highlighted before any selection.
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
import sys.com.shuoyishu.bean.FreeLease;

/**
 * 共享租赁适配器
 */
public class FreeLeaseAdapter extends BaseAdapter {

    private final static String TAG = "FreeLeaseAdapter";
    private Context context;

    private List<FreeLease> freeLeases;
    private int selectedPosition;
    /**
     * Holds only the holder from the latest bindItem call; each bind overwrites it.
     */
    private FreeLeaseViewHolder holder;

    public FreeLeaseAdapter(Context context, List<FreeLease> freeLeases) {
        this.context = context;
        this.freeLeases = freeLeases;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives no rows.
        return freeLeases.size();
    }

    @Override
    public Object getItem(int position) {
        return freeLeases.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_free_left_listview_item, parent, false);
        }
        bindItem(position, convertView);


        return convertView;
    }

    private void bindItem(int position, View convertView) {
        holder = new FreeLeaseViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.text);

        String name = freeLeases.get(position).name;

        holder.nameView.setText(name);
        // Both branches set background and text colour, so a recycled row never carries over the
        // previous position's highlight.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_sel)); //  选中的条目设置选中背景
            holder.nameView.setTextColor(Color.RED);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_unsel));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.mall_left_text_color_unsel));  //   未选中的条目设置未选中文字颜色
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        //刷新界面
        notifyDataSetChanged();
    }

    class FreeLeaseViewHolder {
        TextView nameView;
    }


}
