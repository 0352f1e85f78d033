/*
 * Left category list of the art mall, each row showing a Mall name. The row at selectedPosition is
 * drawn with the selected background and the price text colour; the others use the unselected
 * colours. setSelectedPosition stores the index and calls notifyDataSetChanged, so visible rows
 * rebind through getView and bindItem. selectedPosition starts at 0, so the first row is
 * highlighted by default.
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
import sys.com.shuoyishu.bean.Mall;

/**
 * 艺术商城适配器
 */
public class MallAdapter extends BaseAdapter {

    private Context context;

    private List<Mall> malls;
    private int selectedPosition;
    /**
     * Overwritten by every bindItem call, so it only ever refers to the last row bound.
     */
    private MallViewHolder holder;

    public MallAdapter(Context context, List<Mall> malls) {
        this.context = context;
        this.malls = malls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still expect a non-null list once any
        // row exists.
        return malls != null && malls.size() > 0 ? malls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return malls.get(position);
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

    class MallViewHolder {
        TextView nameView;
    }

    private void bindItem(int position, View convertView) {
        holder = new MallViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.text);

        String name = malls.get(position).name;

        holder.nameView.setText(name);
        // Setting both colours in each branch keeps a recycled row from showing the selection of
        // the position it held before.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_sel)); //  选中的条目设置选中背景
            holder.nameView.setTextColor(context.getResources().getColor(R.color.list_price_text_color));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_unsel));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.mall_left_text_color_unsel));  //   未选中的条目设置未选中文字颜色
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

}
