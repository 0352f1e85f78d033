/*
 * Asks the custom RecyclerView's listener to load more once scrolling stops with the last item
 * visible. onScrolled stores the last visible position in scrollDelta, and onScrollStateChanged
 * compares it with the item count when the list goes idle.
 */
package sys.com.shuoyishu.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 加载更多
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final CustomRecyclerView recyclerView;

    LoadMoreScrollListener(CustomRecyclerView customRecyclerView) {
        this.recyclerView = customRecyclerView;
    }

    /**
     * 判断是否为上滑，并加载更多
     *
     * @param newState
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
        super.onScrollStateChanged(recyclerView1, newState);
        // With 20 items the last visible position has to be 19, since 19 + 1 equals the count.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (recyclerView.scrollDelta + 1) == recyclerView.getAdapter().getItemCount()) {
            //滑到底部，执行刷新
            if (recyclerView.listener != null) recyclerView.listener.onLoadMore();
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
        super.onScrolled(recyclerView1, dx, dy);
        recyclerView.scrollDelta = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

}
