/*
 * Shows rental goods in a grid or a list layout. Each row shows the title, deposit price, like
 * count, picture and a new, hot or best badge, and in list mode also the goods number. setViewMode
 * chooses the layout for holders created afterwards and rebinds all rows. Each holder keeps the
 * mode it was built with, and binding checks that mode rather than the adapter's current one. A
 * tap passes the row position to the ItemClickListener with an empty tag.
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

public class LeaseAdapter  extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be set before the first holder is created, because the holder constructor calls equals
     * on it.
     */
    private LayoutMode viewMode;
    private List<Goods> goods;
    private ItemClickListener listener;

    public LeaseAdapter(Context context, List<Goods> goods) {
        this.context =context;
        this.goods =goods;
    }

    public void setViewMode(LayoutMode viewMode) {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;
        // Only holders created after a mode change get the new layout; holders the recycler
        // already has can be rebound as they are.
        if (LayoutMode.GRID.equals(viewMode)) {
            inflate = LayoutInflater.from(context).inflate(R.layout.list_goods_grid_item, parent, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.list_goods_list_item, parent, false);
        }
        return new LeaseViewHolder(inflate, viewMode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Goods good = goods.get(position);
        if (holder instanceof LeaseViewHolder) {
            // The holder's own mode is checked because only holders built for the list look up the
            // number view.
            if (LayoutMode.LIST.equals(((LeaseViewHolder) holder).viewMode)) {
                ((LeaseViewHolder) holder).number.setText(good.goods_sn);
            }
            ((LeaseViewHolder) holder).title.setText(good.name);
            ((LeaseViewHolder) holder).deposit.setText(good.market_price);
            ImagLoaderHelper.displayImage(good.img.small,((LeaseViewHolder) holder).image);
            String vote = good.vote;
            // A null vote clears the text.
            if (vote != null) {
                ((LeaseViewHolder) holder).likeCount.setText(vote);
            } else {
                ((LeaseViewHolder) holder).likeCount.setText("");
            }
            String isNew = good.is_new;
            String isHot = good.is_hot;
            String isBest = good.is_best;

            // Badges are chosen in the order new, hot, best; for example, is_new "0" with is_hot
            // "1" shows the hot label. When no flag is "1", the badge is made transparent so a
            // recycled row drops its old badge.
            if (isNew != null  && isNew.equals("1")) {
                ((LeaseViewHolder) holder).badge.setImageResource(R.mipmap.label_new);
            } else if (isHot != null && isHot.equals("1")) {
                ((LeaseViewHolder) holder).badge.setImageResource(R.mipmap.label_hot);
            } else if (isBest != null && isBest.equals("1")) {
                ((LeaseViewHolder) holder).badge.setImageResource(R.mipmap.label_best);
            } else {
                ((LeaseViewHolder) holder).badge.setImageDrawable(context.getResources().getDrawable(android.R.color.transparent));
            }
        }
    }

    @Override
    public int getItemCount() {
        // goods must be non-null, since its size is read without a guard.
        return goods.size();
    }


    class LeaseViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {

        LayoutMode viewMode; // 每个Holder自己持有

        TextView number;
        TextView deposit;
        TextView likeCount;
        TextView title;
        ImageView image;
        ImageView badge;

        public LeaseViewHolder(View itemView, LayoutMode viewMode) {
            super(itemView);
            this.viewMode = viewMode;
            itemView.setOnClickListener(this);
            if (viewMode.equals(LayoutMode.LIST)) {
                number = (TextView) itemView.findViewById(R.id.goods_number);
            }
            deposit = (TextView) itemView.findViewById(R.id.goods_deposit);
            image = (ImageView) itemView.findViewById(R.id.goods_image);
            likeCount = (TextView) itemView.findViewById(R.id.zan);
            title = (TextView) itemView.findViewById(R.id.goods_title);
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
