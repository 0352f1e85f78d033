/*
 * Shows a row of swatches in a RecyclerView, one drawable resource for each entry in colors. A
 * click on a swatch goes through its view holder to the ItemClickListener given to setListener,
 * passing the position and the tag given to setTag. A click is reported only when it lands on a
 * position other than selectedPosition. That position then becomes the new selection and all items
 * are rebound.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.net.ItemClickListener;

public class PhotoWallFontColorAdapter extends RecyclerView.Adapter{
    public static final String COLOR_TYPE = "3";
    /**
     * Starts at 0 because ints default to zero, so clicks on the first swatch are ignored until
     * another swatch has been picked.
     */
    private int selectedPosition;
    private int lastPosition = -1;
    private String tag;
    private String logTag = "PhotoWallFontColorAdapter";
    private ItemClickListener listener;
    private int[] colors;
    private Context context;

    public PhotoWallFontColorAdapter(Context context, int[] colors){
        this.context = context;
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.photo_wall_font_item,parent,false);
        return new FontColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontColorViewHolder viewHolder = ((FontColorViewHolder)holder);
        // The entries in colors are drawable resource ids, not color values, since they are passed
        // to setImageResource.
        viewHolder.imageView.setImageResource(colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors != null && colors.length >0 ? colors.length:0;
    }
    public void setTag(String tag){
        this.tag = tag;
    }
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
    class FontColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;
        public FontColorViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only react when a different color than the current one is picked
            if (listener != null && getAdapterPosition() != selectedPosition){
                // Passes the clicked ImageView and the tag set by setTag; the tag stays null if
                // setTag was never called.
                listener.onItemClick(v,getAdapterPosition(),tag,false);
                lastPosition = getAdapterPosition();
                selectedPosition = getAdapterPosition();
                notifyDataSetChanged();
            }
        }
    }

}
