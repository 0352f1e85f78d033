/*
 * Row checkbox click handler that keeps the select-all box and the shared AntData.selectedIds in
 * step with one goods row.
 */
package sys.com.shuoyishu.fragment;

import android.view.View;
import android.widget.CheckBox;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.Utils.AntData;
import sys.com.shuoyishu.bean.CarItemModel;

class GoodsCheckClickListener implements View.OnClickListener {
    final CarFragment.CarItemAdapter adapter;
    final CarItemModel.DataEntity.GoodsListEntity goodsEntity;

    GoodsCheckClickListener(CarFragment.CarItemAdapter adapter, CarItemModel.DataEntity.GoodsListEntity goodsEntity) {
        this.adapter = adapter;
        this.goodsEntity = goodsEntity;
    }

    @Override
    public void onClick(View v) {
        // isLoading is set false here, while SelectAllClickListener sets it true.
        adapter.fragment.isLoading = false;
        boolean checked = ((CheckBox) v).isChecked();
        Ant.i("this is hold.checked---->" + checked + "   isEdit===" + CarFragment.isCheckMode);
        // Checking a row ticks the select-all box only when the adapter reports every row checked.
        // Unchecking any row always clears it. Outside check mode, the row's goods id is also
        // added to or removed from selectedIds.
        if (checked) {
            if (adapter.isAllChecked()) {
                adapter.fragment.checkAllBox.setChecked(checked);
            }
            if (!CarFragment.isCheckMode) {
                AntData.selectedIds.add(goodsEntity.getGoods_id());
            }
        } else {
            adapter.fragment.checkAllBox.setChecked(checked);
            if (!CarFragment.isCheckMode) {
                AntData.selectedIds.remove(goodsEntity.getGoods_id());
            }
        }
    }
}
