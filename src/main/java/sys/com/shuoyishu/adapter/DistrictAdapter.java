/*
 * District list for addresses, built on AbstractItemAdapter. Rows are provincia_item layouts
 * showing the district name, and the row at selectedPosition gets the selected background.
 * selectedPosition starts at -1, so no row is highlighted at first.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.bean.District;

/**
 * 区 地址的适配器
 */
public class DistrictAdapter extends AbstractItemAdapter<District> {

    private int selectedPosition = -1;

    public DistrictAdapter(List<District> list, Context context) {
        super(list, context);
    }

    protected View createItemView() {
        return LayoutInflater.from(this.context).inflate(R.layout.provincia_item,
                null);
    }

    @Override
    public void bindItemView(View view, int position) {
        TextView textView = findCachedView(view, R.id.text);
        District provincia = getItem(position);
        textView.setText(provincia.name);
        // Each branch sets a background, so a recycled row drops the highlight of the position it
        // last showed.
        if (position == selectedPosition) {
            view.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_sel));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_unsel));
        }
    }

    /**
     * notifyDataSetChanged makes the list rebind its visible rows, so the old highlight clears and
     * the new one appears straight away.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
