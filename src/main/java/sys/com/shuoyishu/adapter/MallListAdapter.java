/*
 * Shows shop goods in a list or grid layout. Each row shows the author, name, shop price, like
 * count, picture and a new, hot or best badge. setViewMode switches the layout and rebinds all
 * rows, and getItemViewType reports the mode as the view type so the recycler keeps holders of the
 * two layouts apart. A tap passes the row position to the ItemClickListener with an empty tag.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.Goods;
import constants.LayoutMode;
import sys.com.shuoyishu.net.ItemClickListener;

public class MallListAdapter extends RecyclerView.Adapter {

    private List<Goods> goods;
    private Context context;
    private LayoutMode viewMode;
    private ItemClickListener listener;

    public MallListAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setViewMode(LayoutMode viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for list and 0 for grid or an unset mode. Every row gets the same type, so
        // after a mode change the recycler builds new holders instead of rebinding ones inflated
        // with the other layout.
        return LayoutMode.LIST.equals(viewMode) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout follows the adapter's current mode rather than viewType; the two agree
        // because getItemViewType is derived from the same field.
        View inflate = LayoutMode.LIST.equals(viewMode)
                ? LayoutInflater.from(context).inflate(R.layout.mall_goods_list_item, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.mall_goods_grid_item, parent, false);
        return new MallViewHolder(inflate, viewMode);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Goods good = goods.get(position);
        // Both layouts bind the same fields, so no mode check is made here.
        if (holder instanceof MallViewHolder) {
            ((MallViewHolder) holder).author.setText(good.author);
            ((MallViewHolder) holder).name.setText(good.name);
            ((MallViewHolder) holder).price.setText(good.shop_price);
            String vote = good.vote;
            // A null vote clears the text.
            if (vote != null) {
                ((MallViewHolder) holder).likes.setText(vote);
            } else {
                ((MallViewHolder) holder).likes.setText("");
            }
            String isNew = good.is_new;
            String isHot = good.is_hot;
            String isBest = good.is_best;
            ImagLoaderHelper.displayImage(good.img.small, ((MallViewHolder) holder).image);
            // Badge precedence is new, then hot, then best; for example, is_hot "1" with is_best
            // "1" shows only the hot label. When no flag is "1", the badge is made transparent so
            // a recycled row loses its old one.
            if (isNew != null && isNew.equals("1")) {
                ((MallViewHolder) holder).badge.setImageResource(R.mipmap.label_new);
            } else if (isHot != null && isHot.equals("1")) {
                ((MallViewHolder) holder).badge.setImageResource(R.mipmap.label_hot);
            } else if (isBest != null && isBest.equals("1")) {
                ((MallViewHolder) holder).badge.setImageResource(R.mipmap.label_best);
            } else {
                ((MallViewHolder) holder).badge.setImageDrawable(context.getResources().getDrawable(android.R.color.transparent));
            }
        }
    }

    @Override
    public int getItemCount() {
        // goods must be non-null, since its size is read without a guard.
        return goods.size();
    }

    class MallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;
        TextView price;
        TextView author;
        ImageView image;
        TextView likes;
        ImageView badge;

        public MallViewHolder(View itemView, LayoutMode viewMode) {
            super(itemView);

            itemView.setOnClickListener(this);
            name = (TextView) itemView.findViewById(R.id.goods_name);
            price = (TextView) itemView.findViewById(R.id.goods_price);
            author = (TextView) itemView.findViewById(R.id.goods_author);
            image = (ImageView) itemView.findViewById(R.id.goods_image);
            likes = (TextView) itemView.findViewById(R.id.zan);
            badge = (ImageView) itemView.findViewById(R.id.tag);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The tag is empty and the flag false, so only the position identifies the item.
                listener.onItemClick(view, getAdapterPosition(), "", false);
            }
        }
    }

}
