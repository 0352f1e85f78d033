/*
 * Click handler that opens RentDetailsActivity for one cart row, passing the row's goods id in a
 * Bundle.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.activity.RentDetailsActivity;
import sys.com.shuoyishu.bean.CarItemModel;

class GoodsDetailClickListener implements View.OnClickListener {
    final CarFragment.CarItemAdapter adapter;
    final CarItemModel . DataEntity. GoodsListEntity goodsEntity;
    final int position;

    GoodsDetailClickListener(CarFragment.CarItemAdapter adapter, CarItemModel.DataEntity.GoodsListEntity goodsEntity, int position) {
        this.adapter = adapter;
        this.goodsEntity = goodsEntity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), RentDetailsActivity.class);
		Bundle bundle = new Bundle();
		String goodsID = goodsEntity.getGoods_id();
		// The goods id goes under the key "id", while ProductionDetailClickListener uses
		// "goods_id" for its own screen.
		bundle.putString("id", goodsID);
		Ant.i("this is goods id====" + goodsID);
		intent.putExtras(bundle);

		// The activity is started from the fragment's host activity. The captured position is only
		// logged.
		adapter.fragment.getActivity().startActivity(intent);
		Ant.i("this is positon =====>" + position);
    }
}
