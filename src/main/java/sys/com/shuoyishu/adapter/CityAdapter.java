/*
 * City list for addresses, built on AbstractItemAdapter. createItemView inflates provincia_item,
 * and bindItemView sets the city name and picks the selected or unselected background.
 * selectedPosition starts at -1, which matches no row, so nothing is highlighted until
 * setSelectedPosition is called.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.bean.City;

/**
 * 市 地址的适配器
 */
public class CityAdapter extends AbstractItemAdapter<City> {

    private int selectedPosition = -1;

    public CityAdapter(List<City> list, Context context) {
        super(list, context);
    }

    protected View createItemView() {
        return LayoutInflater.from(this.context).inflate(R.layout.provincia_item,
                null);
    }

    @Override
    public void bindItemView(View view, int position) {
        TextView textView = findCachedView(view, R.id.text);
        City provincia = getItem(position);
        textView.setText(provincia.name);
        // Both branches set a colour, so a recycled row never keeps the highlight of the position
        // it showed before.
        if (position == selectedPosition) {
            view.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_sel));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.mall_left_bg_color_unsel));
        }
    }

    /**
     * Only the field changes here; rows already on screen keep their background until the list
     * rebinds them, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
