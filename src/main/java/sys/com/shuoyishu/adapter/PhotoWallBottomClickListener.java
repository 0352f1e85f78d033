package sys.com.shuoyishu.adapter;

import android.view.View;

/**
 * Reports a click on a bottom-bar item, with its adapter position, to the adapter's listener.
 */
class PhotoWallBottomClickListener implements View.OnClickListener {

    final PhotoWallBottomAdapter.BottomViewHolder holder;
    final PhotoWallBottomAdapter adapter;

    PhotoWallBottomClickListener(PhotoWallBottomAdapter.BottomViewHolder holder, PhotoWallBottomAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * Reports the click with an empty string and false as the last two arguments.
     */
    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // The position is read at click time, not at bind time, so it follows the holder's
            // current place in the adapter.
            adapter.listener.onItemClick(view, holder.getAdapterPosition(), "", false);
        }
    }

}
