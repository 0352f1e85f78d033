/*
 * Shows a header image followed by a list of photo URLs in a RecyclerView. The header sits at
 * position 0 and photo i sits at position i+1. Every item uses the same layout, and
 * onBindViewHolder picks the image source from getItemViewType. Clicks on an image go to the
 * ItemClickListener with the tag "Pro".
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.net.ItemClickListener;

public class ProductionDetailsFirstRecylerAdapter extends RecyclerView.Adapter {
    private ItemClickListener listener;
    private Context context;
    private List<String> photos;
    private String headerImage;
    public ProductionDetailsFirstRecylerAdapter(Context context, List<String> photos,String headerImage) {
        this.context = context;
        this.photos = photos;
        this.headerImage = headerImage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_productiondetails_itemrecylerview,parent,false);
        return new MyViewHolder(view);
    }
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = ((MyViewHolder)holder);
        // Position 0 shows the header image, the rest come from the photo list
        if (getItemViewType(position) == 0)
            ImagLoaderHelper.displayImage(headerImage,viewHolder.imageView);
        else
            ImagLoaderHelper.displayImage(photos.get(position-1),viewHolder.imageView);
    }
    @Override
    public int getItemCount() {

        // Adds one slot for the header; a null or empty photo list yields 0, so the header image
        // is not shown either.
        return photos != null && photos.size() > 0 ? photos.size()+1 : 0;
    }
    @Override
    public int getItemViewType(int position) {
        // Each non-zero position returns itself as its type, so type 0 marks the header alone.
        return position == 0 ? 0 : position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.itemRecylerViewImage);
            imageView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (listener != null){
                // Reports the adapter position, which still includes the header offset; photo i
                // arrives as i+1.
                listener.onItemClick(imageView,getAdapterPosition(),"Pro",true);
            }
        }
    }

    public interface OnPhotoClickCallback{
        public void onPhotoClick(View view,String pos);
    }
}
