/*
 * Quantity picker listener for a cart row. It writes the new quantity into the goods entity,
 * recalculates totals, and then reports the change to the fragment.
 */
package sys.com.shuoyishu.fragment;

import java.util.List;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.bean.CarItemModel;
import sys.com.shuoyishu.ui.CustomerNumberPicker;

class GoodsNumberChangeListener implements CustomerNumberPicker.ValueChangeListener {
    final CarFragment.CarItemAdapter adapter;
    final List goodsList;
    final int position;

    GoodsNumberChangeListener(CarFragment.CarItemAdapter adapter, List goodsList, int position) {
        this.adapter = adapter;
        this.goodsList = goodsList;
        this.position = position;
    }

    @Override
    public void onValueChanged(Integer value, Object positon) {
        Ant.d(value + "  positon=" + (String) positon);

        // The entity is found by parsing the picker's positon argument as a decimal String, not
        // from the position field. For example, positon "2" with value 3 sets goods_number "3" on
        // item 2. A non-numeric string throws NumberFormatException.
        CarItemModel . DataEntity. GoodsListEntity goodsEntity = (CarItemModel . DataEntity. GoodsListEntity) goodsList.get(Integer.parseInt((String) positon));
        goodsEntity.setGoods_number(value + "");

        // Totals are recalculated before updateItemNumber is called. That call receives the
        // captured position and the int value.
        adapter.recalcTotals();
        adapter.fragment.updateItemNumber(position, value.intValue());
    }
}
