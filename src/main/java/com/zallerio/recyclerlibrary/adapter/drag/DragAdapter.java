/*
 * Puts the wrapped adapter's rows between a fixed header at position 0 and a footer at the last
 * position. Every position query first tests for those two ends and otherwise shifts by
 * getStartIndex before delegating to the wrapped adapter. Header and footer get their own view
 * types and FixedHolder holders, so the wrapped adapter never sees them.
 */
package com.zallerio.recyclerlibrary.adapter.drag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zallerio.recyclerlibrary.observe.DynamicAdapterDataObserve;

/**
 * Wraps the caller's adapter with one header row (position 0) and one footer row (last position);
 * the caller's items sit between them, so item i is at position i + 1.
 */
public class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The wrapped adapter's view types must differ from these two, or its rows would be built as
     * header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter adapter;
    private final View headerView;
    private final View footerView;

    public DragAdapter(RecyclerView.Adapter adapter, View headerView, View footerView) {
        this.adapter = adapter;
        this.headerView = headerView;
        this.footerView = footerView;
        adapter.registerAdapterDataObserver(new DynamicAdapterDataObserve(this));
    }

    /**
     * The number of rows before the wrapped adapter's items.
     */
    public int getStartIndex(int position) {
        // Always 1, whatever the position: position 3 maps to item 2.
        return 1;
    }

    public boolean isHeaderOrFooter(int position) {
        // With an empty wrapped adapter the count is 2, so positions 0 and 1 are both fixed rows.
        return position == 0 || position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return adapter.getItemViewType(position - getStartIndex(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new FixedHolder(headerView);
        if (viewType == TYPE_FOOTER) return new FixedHolder(footerView);
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer are bound by their owner, so there is nothing to bind here.
        if (holder instanceof FixedHolder) return;
        adapter.onBindViewHolder(holder, position - getStartIndex(position));
    }

    @Override
    public int getItemCount() {
        // One header plus one footer.
        return adapter.getItemCount() + 2;
    }

    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
