/*
 * Opens the detail screen for a tapped collection row. The row's position is read from the item
 * layout's tag and looked up in collectionData. Goods type "0" goes to RentDetailsActivity with
 * the goods id under "id". An extension code of "package_diybuy" only shows a toast. Everything
 * else goes to ProductionDetailsActivity with the id under "goods_id".
 */
package sys.com.shuoyishu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GoodsClickListener implements View.OnClickListener {
    final CollectionActivity.MyAdaprer adapter;
    final CollectionActivity.MyAdaprer.ViewHolder holder;

    GoodsClickListener(CollectionActivity.MyAdaprer adapter, CollectionActivity.MyAdaprer.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        // The tag holds the position as a String such as "2"; it has to match an index in
        // collectionData's list.
        int position = Integer.parseInt((String)holder.itemLayout
                .getTag());
        if ("0".equals(adapter.activity.collectionData.getData()
                .get(position).getGoods_type())) {
            Intent intent = new Intent(
                    adapter.activity,
                    RentDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The two detail screens expect the same id under different keys: "id" here and
            // "goods_id" below.
            bundle.putString(
                    "id",
                    adapter.activity.collectionData.getData()
                            .get(position)
                            .getGoods_id());
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } else if ("package_diybuy".equals(adapter.activity.collectionData
                .getData().get(position).getExtension_code())) {
            adapter.activity.showToast("抱歉，DIY商品暂时没有详情");
        } else {

            Intent intent = new Intent(
                    adapter.activity,
                    ProductionDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(
                    "goods_id",
                    adapter.activity.collectionData.getData()
                            .get(position)
                            .getGoods_id());
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        }
    }
}
