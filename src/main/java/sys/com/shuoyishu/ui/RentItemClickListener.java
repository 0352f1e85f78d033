package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * Opens the rented goods of an order row on its rent page.
 */
class RentItemClickListener implements View.OnClickListener {
    final CustomerOrderUi.GoodsAdapter adapter;
    final int position;

    RentItemClickListener(CustomerOrderUi.GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openGoodsDetail(CustomerOrderUi.GOODS_TYPE_RENT, position);
    }
}
