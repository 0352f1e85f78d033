/*
 * Lists template or small images, given as an array of drawable ids, in a RecyclerView and marks
 * one of them as selected. setTag chooses which item layout onCreateViewHolder inflates, and
 * setImages swaps the data and redraws. Clicks are forwarded to the ItemClickListener with the
 * position and the current tag, but the adapter does not change the selection itself. The
 * highlight moves only when setSelectedPosition is called.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.net.ItemClickListener;

public class PhotoWallTemplateSmallAdapter extends RecyclerView.Adapter{
    public static String TYPE_TEMPLATE = "0";
    public static String TYPE_SMALL = "1";
    private String logTag = "PhotoWallTemplateSmallAdapter";
    private ItemClickListener listener;
    private int[] images;
    private int lastPosition;
    private int selectedPosition;
    private String tag = TYPE_TEMPLATE;
    private Context context;

    public PhotoWallTemplateSmallAdapter(Context context, int[] images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Uses ==, which compares references: the default tag, or a tag passed as TYPE_TEMPLATE
        // itself, selects the template layout, and any other String object selects the small
        // layout. Holders that already exist keep the layout they were created with, so the tag
        // has to be set before holders are created.
        if (tag == TYPE_TEMPLATE){
            view = LayoutInflater.from(context).inflate(R.layout.activity_photo_wall_template_list,parent,false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_photo_wall_small_list,parent,false);
        }
        return new TemplateSmallViewHolder(view);
    }
    public void setImages(int[] images){
        this.images = images;
        notifyDataSetChanged();
    }

    public void setTag(String tag){
        this.tag = tag;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateSmallViewHolder viewHolder = ((TemplateSmallViewHolder)holder);
        // Highlight the selected item
        if (position == selectedPosition){
            viewHolder.imageView.setBackgroundColor(Color.RED);
        }else {
            viewHolder.imageView.setBackgroundColor(Color.WHITE);
        }
        ImagLoaderHelper.displayResource(images[position],viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return images  != null && images.length > 0 ? images.length:0;
    }
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
    class  TemplateSmallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;
        View itemView;
        public TemplateSmallViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_template_small);
            this.itemView = itemView;
            imageView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            if (listener != null){
                // Reports only the position and leaves the selection state to setSelectedPosition.
                listener.onItemClick(imageView,getAdapterPosition(),tag,false);
            }

        }
    }
    public boolean setSelectedPosition(int position){
        boolean isChanged= false;
        // Ignores -1 and any repeat of the last accepted position; for example, calling with 2
        // twice returns true and then false, redrawing only once. lastPosition and
        // selectedPosition both start at 0, so a first call with 0 returns false while item 0 is
        // already highlighted.
        if (position != -1 && position != lastPosition){
            selectedPosition = position;
            lastPosition = position;
            notifyDataSetChanged();
            isChanged = true;
        }
        return  isChanged;
    }
}
