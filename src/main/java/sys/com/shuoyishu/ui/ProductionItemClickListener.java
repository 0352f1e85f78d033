package sys.com.shuoyishu.ui;

import android.view.View;

/**
 * Opens the bought goods of an order row on its product page.
 */
class ProductionItemClickListener implements View.OnClickListener {
    final CustomerOrderUi.GoodsAdapter adapter;
    final int position;

    ProductionItemClickListener(CustomerOrderUi.GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openGoodsDetail(CustomerOrderUi.GOODS_TYPE_DIY, position);
    }
}
