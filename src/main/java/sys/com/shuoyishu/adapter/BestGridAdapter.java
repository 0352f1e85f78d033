/*
 * Grid adapter for the most popular lease items. Each cell shows an image loaded through
 * ImagLoaderHelper from goods_img, plus the item name. getView inflates grid_item only when no
 * cell is recycled. bindItem then looks up the image and text views and fills them from bests at
 * that position.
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
import sys.com.shuoyishu.bean.FreeLease;

/**
 * 共享租赁最热门推荐适配器
 */
public class BestGridAdapter extends BaseAdapter {

    private final static String TAG = "GridViewAdapter";

    private Context context;
    private List<FreeLease.Best> bests;

    public BestGridAdapter(Context context, List<FreeLease.Best> bests) {
        this.context = context;
        this.bests = bests;
    }

    @Override
    public int getCount() {
        // A null or empty list both give zero cells, so getView and getItem are only reached once
        // the list has items.
        return bests != null && bests.size() > 0 ? bests.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 返回每个格子的类型
        int type = getItemViewType(position);
        // 没有可复用的视图时加载布局
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        bindItem(convertView, position);
        return convertView;
    }

    private void bindItem(View view, int position) {
        // The holder is recreated on each bind and never stored in the cell, so it only groups
        // this call's two lookups.
        BestGridViewHolder holder = new BestGridViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        holder.nameView = (TextView) view.findViewById(R.id.text);

        // The image is requested on every bind, recycled cells included, so each cell is pointed
        // at its current item's goods_img.
        ImagLoaderHelper.displayImage(bests.get(position).goods_img, holder.imageView);
        holder.nameView.setText(bests.get(position).name);
    }


    class BestGridViewHolder {
        ImageView imageView;
        TextView nameView;
    }
}
