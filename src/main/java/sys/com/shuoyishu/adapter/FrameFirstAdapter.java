/*
 * Shows frame categories as a text list. The selected row's label is drawn in the highlight colour
 * and every other row in the default colour. The caller sets the highlighted row with
 * setSelectedPosition, which rebinds every row, and sets a tag string with setSelectedTag. Each
 * tap hands that tag back to the ItemClickListener together with the tapped position.
 */
package sys.com.shuoyishu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import sys.com.shuoyishu.R;
import sys.com.shuoyishu.bean.FrameFirst;
import sys.com.shuoyishu.net.ItemClickListener;

public class FrameFirstAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FrameFirst> items;
    private ItemClickListener listener;

    private String tag = FrameFirstAdapter.class.getSimpleName();
    private String selectedTag;
    /**
     * Defaults to 0, so the first row is highlighted until the caller picks another.
     */
    private int selectedPosition;

    public FrameFirstAdapter(Context context, List<FrameFirst> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.activity_frame_first_listview_item, parent, false);
        return new FirstViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String label = items.get(position).name;
        ((FirstViewHolder) holder).label.setText(label);

        // Both branches set a colour, so a recycled row never keeps the highlight of the row it
        // showed last.
        if (position == selectedPosition) {
            ((FirstViewHolder) holder).label.setTextColor(Color.parseColor("#f35a5a"));
        } else {
            ((FirstViewHolder) holder).label.setTextColor(Color.parseColor("#484848"));
        }

    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedTag(String selectedTag) {
        // No rebind happens here; the tag is only read when a row is tapped.
        this.selectedTag = selectedTag;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class FirstViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView label;

        View container;

        public FirstViewHolder(View itemView) {
            super(itemView);
            this.container = itemView;
            // The whole row is clickable, not just the label.
            itemView.setOnClickListener(this);
            label = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The flag is always false, and the highlight moves only when the caller calls
                // setSelectedPosition.
                listener.onItemClick(v, getAdapterPosition(), selectedTag, false);
            }
        }
    }
}
