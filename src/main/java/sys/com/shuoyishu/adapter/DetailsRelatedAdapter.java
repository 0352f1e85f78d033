/*
 * Lists related rental goods, each as a picture loaded from its goods_img URL with the goods name
 * beneath it. Only the picture can be tapped, and a tap passes the item position to the
 * ItemClickListener under the fixed tag "RentRelated".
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
import sys.com.shuoyishu.bean.RentRelatedData;
import sys.com.shuoyishu.net.ItemClickListener;

public class DetailsRelatedAdapter extends RecyclerView.Adapter {

    private List<RentRelatedData> items;
    private Context context;
    private ItemClickListener listener;

    public DetailsRelatedAdapter(Context context, List<RentRelatedData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rentdetails_related, parent, false);
        return new RelatedViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RelatedViewHolder relatedHolder = (RelatedViewHolder) holder;
        ImagLoaderHelper.displayImage(items.get(position).goods_img, relatedHolder.image);
        relatedHolder.name.setText(items.get(position).goods_name);

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the adapter can be built before the data
        // arrives.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class RelatedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView name;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            // 相关租赁
            image = (ImageView) itemView.findViewById(R.id.rent_ralated_imageview);
            name = (TextView) itemView.findViewById(R.id.rent_related_textview);
            // Only the picture receives taps; the name text does not.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while no listener is set. The image field is passed instead of the
            // view argument, but both are the same view because only the image carries this
            // listener. The flag is always true.
            if (listener != null) {
                listener.onItemClick(image, getAdapterPosition(), "RentRelated", true);
            }
        }
    }
}
