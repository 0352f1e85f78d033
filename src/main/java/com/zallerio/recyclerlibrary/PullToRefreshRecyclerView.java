/*
 * Wraps the caller's adapter in a DragAdapter between a zero-height header view and a padded text
 * footer, and loads more pages as the user scrolls down to that footer. A scroll listener calls
 * checkLoad, which sets loading and calls the listener once. The caller loads its page and then
 * ends the load with onRefreshComplete, or with setFooterComplete when nothing is left. The
 * loading and complete flags are shared by checkLoad, those two methods, setAdapter and the
 * observer on the caller's adapter.
 */
package com.zallerio.recyclerlibrary;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallerio.recyclerlibrary.adapter.drag.DragAdapter;

/**
 * A RecyclerView that shows its adapter between a header and a footer row. In
 * {@link Mode#PULL_FROM_END} reaching the footer calls the listener once to load more, until
 * {@link #onRefreshComplete()}; {@link #setFooterComplete()} marks the list as fully loaded.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    public interface OnPullDownToRefreshListener {
        void onRefresh();
    }

    private OnPullDownToRefreshListener listener;
    private Mode mode;
    private DragAdapter wrapAdapter;
    private View headerView;
    private TextView footerView;
    private boolean loading;
    private boolean complete;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new View(context);
        // Zero height, so the header takes position 0 but shows nothing.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        // 12 dp in pixels, cut to an int: at density 2 this is 24 px, at density 1.5 it is 18 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for a load; scrolls up and layout passes that report
                // dy 0 never start one.
                if (dy > 0) checkLoad();
            }
        });
    }

    public void setOnPullDownToRefreshListener(OnPullDownToRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new adapter starts a fresh paging run: no load pending and the footer blank.
        loading = false;
        complete = false;
        footerView.setText("");
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // Only a full onChanged notification clears complete. While a load is pending it is
        // ignored, so the loading text stays until onRefreshComplete or setFooterComplete.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A reloaded list may hold more pages again.
                if (!loading) {
                    complete = false;
                    footerView.setText("");
                }
            }
        });
        wrapAdapter = new DragAdapter(adapter, headerView, footerView);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // Header and footer fill a whole grid row and each item takes one span. wrapAdapter is
            // read at lookup time, so this works whether the layout manager is set before or after
            // the adapter.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isHeaderOrFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /**
     * Ends the current load; the footer may start the next one.
     */
    public void onRefreshComplete() {
        loading = false;
        // After setFooterComplete the footer keeps its fully-loaded text; otherwise it is blanked.
        if (!complete) footerView.setText("");
    }

    /**
     * Shows in the footer that every page is loaded and stops asking for more.
     */
    public void setFooterComplete() {
        loading = false;
        complete = true;
        footerView.setText("已全部加载");
    }

    private void checkLoad() {
        // A pending load or a finished list stops here, so the listener is not called again until
        // onRefreshComplete.
        if (mode != Mode.PULL_FROM_END || listener == null || loading || complete || wrapAdapter == null) return;
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids load more too; other layout
        // managers never do.
        if (!(manager instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // This fires when the footer is the last visible row and the wrapped adapter has at least
        // one item. With 10 items the count is 12 and the footer is at 11, so it fires when
        // position 11 shows. An empty list has a count of 2 and never loads.
        if (last == wrapAdapter.getItemCount() - 1 && wrapAdapter.getItemCount() > 2) {
            // Set before the listener runs, so scroll events during its work do not trigger a
            // second load.
            loading = true;
            footerView.setText("正在加载...");
            listener.onRefresh();
        }
    }
}
