/*
 * Shows a row of thumbnails loaded by URL, each with a delete button. Taps on the delete button go
 * to a PhotoWallBottomClickListener built from the holder and this adapter. The ItemClickListener
 * stored through setListener is kept in a package-visible field, and nothing in the adapter itself
 * calls it.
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

public class PhotoWallBottomAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> images;
    private String tag = PhotoWallBottomAdapter.class.getSimpleName();
    ItemClickListener listener;

    public PhotoWallBottomAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.activity_bottom_recycler_item, parent, false);
        return new BottomViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BottomViewHolder b = (BottomViewHolder) holder;
        ImagLoaderHelper.displayUrl(images.get(position),b.cover);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero thumbnails.
        return images != null && images.size() > 0 ? images.size():0;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        ImageView cover;

        public BottomViewHolder(View itemView) {
            super(itemView);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_delete);
            // The cover image gets no click handler; only the delete button reacts to taps.
            cover = (ImageView) itemView.findViewById(R.id.img_cover);
            // Each holder gets its own click handler holding both that holder and the adapter, so
            // the handler has the row and its adapter at hand when the button is pressed.
            deleteButton.setOnClickListener(new PhotoWallBottomClickListener(this,PhotoWallBottomAdapter.this));
        }
    }
}
