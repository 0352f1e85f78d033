/*
 * Grid adapter for the children (sub-categories) of a Mall entry, each cell showing a thumbnail
 * and a name. getView reuses a recycled grid_item cell or inflates one. bindItem then finds the
 * image and text views and fills them from the child at that position, loading thumb through
 * ImagLoaderHelper.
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
import sys.com.shuoyishu.bean.Mall;

public class MallChildrenGridAdapter extends BaseAdapter {
    private Context context;
    private List<Mall.Children> children;


    public MallChildrenGridAdapter(Context context, List<Mall.Children> children) {
        this.children = children;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty children list yields no cells, so getItem and bindItem are only reached
        // with a non-empty list.
        return children != null && children.size() > 0 ? children.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return children.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // 返回每个格子的类型
        int type = getItemViewType(i);
        // 没有可复用的视图时加载布局
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, viewGroup, false);
        }

        bindItem(convertView, i);
        return convertView;
    }

    class MallChildrenViewHolder {
        ImageView imageView;
        TextView textView;
    }

    private void bindItem(View view, int position) {
        // The holder is local to this call and never kept in the cell's tag, so both lookups
        // repeat on every bind.
        MallChildrenViewHolder holder = new MallChildrenViewHolder();
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        holder.textView = (TextView) view.findViewById(R.id.text);



        // The image is requested on each bind, so a recycled cell is pointed at the thumb of its
        // new position.
        ImagLoaderHelper.displayImage(children.get(position).thumb, holder.imageView);
        holder.textView.setText(children.get(position).name);
    }
}
