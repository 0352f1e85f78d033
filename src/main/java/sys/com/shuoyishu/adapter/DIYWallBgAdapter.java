/*
 * Shows a fixed array of drawable resources as image cells and paints at most one of them red. The
 * caller chooses the cell layout through setType before any view is created, and moves the
 * highlight with setSelectedPosition, which rebinds every row. A tap on an image sends the
 * position and the type string to the ItemClickListener and then rebinds all rows, but it does not
 * move the highlight itself.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.Utils.ImagLoaderHelper;
import sys.com.shuoyishu.net.ItemClickListener;

public class DIYWallBgAdapter  extends RecyclerView.Adapter {
    /**
     * -1 means no cell is highlighted, because no adapter position equals it.
     */
    private int selectedPosition = -1;
    private Context context;
    private int[] images;
    private WallBgViewHolder currentHolder;
    private ItemClickListener listener;
    private String tag = DIYWallBgAdapter.class.getSimpleName();
    private String type;
    private Map<Integer, Integer> selectionMap = new HashMap<>();

    public DIYWallBgAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = null;
        // type must be set before the first holder is created, since equals is called on it here;
        // "6" selects the frame list cell and "7" the vision cell.
        if (type.equals("6")) {
            inflate = LayoutInflater.from(context).inflate(R.layout.activity_frame_second_list_item, parent, false);
        } else if (type.equals("7")) {
            inflate = LayoutInflater.from(context).inflate(R.layout.activity_diy_vision_item, parent, false);
        }
        return new WallBgViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentHolder = (WallBgViewHolder) holder;
        // Every bound cell is painted either opaque red or opaque white, so a recycled cell never
        // keeps the colour of the row it showed before.
        if (position == selectedPosition) {
            currentHolder.container.setBackgroundColor(0xFFFF0000);
        } else {
            currentHolder.container.setBackgroundColor(0xFFFFFFFF);
        }
        ImagLoaderHelper.displayResource(images[position], currentHolder.image);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    boolean selected; // 记录当前图片是否是选中状态

    public void setSelectedPosition(int selectedPosition) {
        // Rebinding only when the position changes avoids a full redraw when the same cell is
        // chosen again; passing -1 clears the highlight.
        if (selectedPosition != this.selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

    }


    class WallBgViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        ImageView image;
        View container; //容器

        public WallBgViewHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            image = (ImageView) itemView.findViewById(R.id.image);
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The adapter's type is reported as the tag, and the highlight moves only once the
                // caller calls setSelectedPosition.
                listener.onItemClick(view, getAdapterPosition(), type, selected);
                notifyDataSetChanged();
            }
        }
    }
}
