/*
 * Click handler that opens ProductionDetailsActivity for one cart row, passing the row's goods id
 * in a Bundle.
 */
package sys.com.shuoyishu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import sys.com.shuoyishu.Utils.Ant;
import sys.com.shuoyishu.activity.ProductionDetailsActivity;
import sys.com.shuoyishu.bean.CarItemModel;

class ProductionDetailClickListener implements View.OnClickListener {
    final CarFragment.CarItemAdapter adapter;
    final CarItemModel . DataEntity. GoodsListEntity goodsEntity;
    final int position;

    ProductionDetailClickListener(CarFragment.CarItemAdapter adapter, CarItemModel . DataEntity.GoodsListEntity goodsEntity, int position) {
        this.adapter = adapter;
        this.goodsEntity = goodsEntity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.fragment.getActivity(),ProductionDetailsActivity.class);
		Bundle bundle = new Bundle();
		String goodsID = goodsEntity.getGoods_id();
		// The goods id goes under the key "goods_id", unlike GoodsDetailClickListener, which
		// passes "id" to RentDetailsActivity.
		bundle.putString("goods_id", goodsID);
		Ant.i("this is goods id====" + goodsID);
		intent.putExtras(bundle);

		// The activity is started from the fragment's host activity. The captured position is only
		// logged.
		adapter.fragment.getActivity().startActivity(intent);
		Ant.i("this is positon =====>" + position);
    }
}
