/*
 * Shows a list of drawable ids as clickable images in a RecyclerView. Each row is inflated from
 * rent_wall and bound by its position, and a tap on an image goes to the listener given through
 * setListener, if one has been set.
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
import sys.com.shuoyishu.net.ItemClickListener;

/**
 * One wall image per item with no header. Entries are drawable resource ids, and each is unboxed
 * on bind.
 */
public class RentWallAdapter extends RecyclerView.Adapter{
    /**
     * Null until setListener is called, and clicks are dropped while it stays null. It may be set
     * or replaced after holders exist, because onClick reads the field on every tap.
     */
    private ItemClickListener listener;
    private List<Integer> images;
    private Context context;

    public RentWallAdapter(Context context,List<Integer> images) {
        this.context = context;
        this.images = images;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rent_wall,parent,false);
        return new RentWallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder makes no other holder type, so this cast always holds.
        RentWallViewHolder viewHolder = ((RentWallViewHolder)holder);
        viewHolder.imageView.setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no items.
        return images != null && images.size() > 0 ? images.size() :0;
    }

    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
    class  RentWallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        public RentWallViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.rent_image2);
            // Only the image handles clicks, not the whole row, with the holder itself as the
            // handler.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reads the holder's current place, so a row that moved after
            // binding still reports its right index. RecyclerView gives NO_POSITION (-1) once the
            // holder has left the adapter.
            if (listener != null){
                // The position indexes images directly.
                listener.onItemClick(imageView,getAdapterPosition(),"Rent2",true);
            }
        }
    }
}
