/*
 * Supplies a fixed set of six share targets, each a drawable icon paired by index with a text
 * label. getView reuses a recycled view when one is given, and bindView looks up its two child
 * views and fills them on every call.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sys.com.shuoyishu.R;

public class ShareAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must keep the same length and order as labels, since getCount uses this array and bindView
     * indexes both arrays with the same position.
     */
    private int[] iconIds = {
            R.mipmap.wall_ic_weixin,
            R.mipmap.wall_ic_pyq,
            R.mipmap.wall_ic_qq,
            R.mipmap.wall_ic_kj,
            R.mipmap.wall_ic_db,
            R.mipmap.wall_ic_wb
    };
    private String[] labels = {"微信好友","朋友圈","QQ好友","QQ空间","豆瓣","新浪微博"};
    public ShareAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data object and no id, so the position is the only key into the icons and
        // labels.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // Inflated with no parent, so the inflater does not apply the layout parameters of the
            // layout's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_share_item,null);
        }
        bindView(convertView,position);
        return convertView;
    }
    private void bindView(View convertView,int position) {
        ShareViewHolder shareViewHolder = new ShareViewHolder();
        shareViewHolder.imageView = (ImageView)convertView.findViewById(R.id.img);
        shareViewHolder.titleText = (TextView)convertView.findViewById(R.id.title);
        shareViewHolder.imageView.setImageResource(iconIds[position]);
        shareViewHolder.titleText.setText(labels[position]);
    }

    class ShareViewHolder{
        ImageView imageView;
        TextView titleText;
    }
}
