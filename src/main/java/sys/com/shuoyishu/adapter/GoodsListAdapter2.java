/*
 * Goods adapter that shows the same data either as a list or as a grid, chosen by displayMode.
 * setDisplayMode stores the mode and calls notifyDataSetChanged so visible rows are rebuilt.
 * getView inflates the layout for the current mode whenever a recycled row was made for the other
 * mode, marking each row with a Boolean tag. bindItem fills the shared fields (image, title, vote
 * count, label icon). Only in list mode does it also fill the goods number and market price.
 * displayMode starts null, which getView handles with the list layout.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.bean.Goods;
import constants.LayoutMode;
import sys.com.shuoyishu.net.ItemClickListener;

/**
 * 商品列表适配器
 */
public class GoodsListAdapter2 extends BaseAdapter {

    private String TAG = "ListAdapter";
    private Context context;
    private List<Goods> goods;
    private LayoutMode displayMode; // 选择布局适配(LIST,GRID)
    private ItemClickListener listener;

    public GoodsListAdapter2(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }


    /**
     * Must run on the UI thread like any notifyDataSetChanged call, because it triggers a rebind
     * of the visible rows.
     */
    public void setDisplayMode(LayoutMode displayMode) {
        this.displayMode = displayMode;
        // 刷新
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen when a row is inflated; a row is reused only if it was made with
        // the layout for the current mode.
        boolean grid = LayoutMode.GRID.equals(displayMode);
        // For example, after switching from list to grid, a recycled row tagged false fails
        // Boolean.TRUE.equals(false), so a grid row is inflated instead of binding into the list
        // layout.
        if (convertView == null || !Boolean.valueOf(grid).equals(convertView.getTag())) {

            // 根据布局类型选择加载不同的布局文件
            if (LayoutMode.GRID.equals(displayMode)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_grid_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_goods_list_item, parent, false);
            }
            // grid is autoboxed into a Boolean tag, which the check above compares against when
            // this row is next reused.
            convertView.setTag(grid);
        }
        bindItem(convertView, position);
        return convertView;
    }

    class GoodsViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView zanView;
        TextView messageView;
        TextView numberView;
        TextView depositView;
        ImageView tagView;
    }

    private void bindItem(View view, final int position) {
        GoodsViewHolder holder = new GoodsViewHolder();
        Goods item = goods.get(position);

        // The number and deposit text are set only when displayMode is LIST; in any other mode,
        // null included, these views are not touched.
        if (LayoutMode.LIST.equals(displayMode)) {
            holder.messageView = (TextView) view.findViewById(R.id.goods_message);
            holder.numberView = (TextView) view.findViewById(R.id.goods_number);
            holder.depositView = (TextView) view.findViewById(R.id.goods_deposit);
            holder.depositView.setText(item.market_price);
            holder.numberView.setText(item.goods_sn);
        }

        holder.imageView = (ImageView) view.findViewById(R.id.goods_image);
        holder.zanView = (TextView) view.findViewById(R.id.zan);

        /*网络图片加载*/
        ImagLoaderHelper.displayImage(item.img.small, holder.imageView);
        holder.titleView = (TextView) view.findViewById(R.id.goods_title);
        holder.tagView = (ImageView) view.findViewById(R.id.tag);
        holder.titleView.setText(item.name);


        String vote = item.vote;
        // A null vote clears the count text.
        if (vote != null) {
            holder.zanView.setText(vote);
        } else {
            holder.zanView.setText("");
        }

        String is_new = item.is_new;
        String is_hot = item.is_hot;
        String is_best = item.is_best;

        // The first flag equal to "1" wins in the order new, hot, best, so an item that is both
        // new and hot shows only the new label. With no flag set, the icon is made transparent so
        // a recycled row drops its old label.
        if (is_new != null && is_new.equals("1")) {
            holder.tagView.setImageResource(R.mipmap.label_new);
        } else if (is_hot != null && is_hot.equals("1")) {
            holder.tagView.setImageResource(R.mipmap.label_hot);
        } else if (is_best != null && is_best.equals("1")) {
            holder.tagView.setImageResource(R.mipmap.label_best);

        } else {
            holder.tagView.setImageDrawable(context.getResources().getDrawable(android.R.color.transparent));
        }
    }
}
