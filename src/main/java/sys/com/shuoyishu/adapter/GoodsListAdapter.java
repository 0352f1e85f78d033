/*
 * Binds a list of Goods into list rows, filling each row with an image, a name, a price and a
 * secondary text line. getView reuses a recycled row when one is given and passes it to bindView.
 * bindView looks up the child views again on every call and reads the item at that position into
 * the shared goods field. The price falls back from the promotion price to the shop price, and the
 * secondary line depends on whether the item is a painting.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.Frame;
import sys.com.shuoyishu.bean.Goods;
import sys.com.shuoyishu.net.OnItemChangeListener;

public class GoodsListAdapter extends BaseAdapter{
    private Context context;
    private List<Goods> goodsList;
    private String tagName = "adapter";
    private OnItemChangeListener listener;
    private int position;
    private Frame frame;
    private Goods goods;
    private int columns = 2;
    public GoodsListAdapter(Context context, List<Goods> goodsList){
        this.context = context;
        this.goodsList = goodsList;
    }
    @Override
    public int getCount() {
        // A null list and an empty list both yield 0 rows, so the framework never asks for rows
        // from an absent list.
        return goodsList != null && goodsList.size() > 0 ? goodsList.size() :0;
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_diy_pw_list_item,parent,false);
        }
        bindView(position,convertView);

        return convertView;
    }

    /**
     * Runs for both fresh and recycled rows and sets every text view on each call, so text left
     * from an item previously bound to the same recycled view is replaced.
     */
    private void bindView(final int position,View convertView) {
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder();
        goodsViewHolder.artText = (TextView)convertView.findViewById(R.id.art);
        goodsViewHolder.priceText = (TextView)convertView.findViewById(R.id.price);
        goodsViewHolder.textureText = (TextView)convertView.findViewById(R.id.texture);
        goodsViewHolder.textureLabel = (TextView)convertView.findViewById(R.id.texture_text);
        goodsViewHolder.imageView = (ImageView)convertView.findViewById(R.id.image);
        // Overwrites the adapter-wide goods field, which therefore holds whichever item was bound
        // last rather than the item on any particular row.
        goods = goodsList.get(position);
        ImagLoaderHelper.displayImage(goods.img.small,goodsViewHolder.imageView);
        goodsViewHolder.artText.setText(goods.name);
        String price = goods.promote_price;
        // An empty or "0" promotion price means there is no promotion; for example, promote_price
        // "0" with shop_price "120" shows "120".
        if (TextUtils.isEmpty(price) || price.equals("0")){
            price = goods.shop_price;
        }
        goodsViewHolder.priceText.setText(price);
        // Paintings show the author, other goods their first specification value
        if (goods.isPainting != null && goods.isPainting.equals("1")){
            goodsViewHolder.textureLabel.setText("作者：");
            goodsViewHolder.textureText.setText(goods.author);
        }else{
            goodsViewHolder.textureLabel.setText("");
            if (goods.specification != null && goods.specification.size() > 0){
                // Only the first value of the first specification is shown, which requires that
                // first entry to have at least one value.
                String textureName = goods.specification.get(0).values.get(0).name;
                goodsViewHolder.textureText.setText(textureName);
            }else {
                goodsViewHolder.textureText.setText("");
            }
        }
    }
    /**
     * Plain bundle of child views; a new one is built on each bind and is never stored as the
     * row's tag.
     */
    class GoodsViewHolder {
        private ImageView imageView;
        private TextView artText;
        private TextView priceText;
        private TextView textureText;
        private TextView textureLabel;
    }
}
