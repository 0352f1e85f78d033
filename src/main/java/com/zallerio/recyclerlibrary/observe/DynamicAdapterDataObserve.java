/*
 * Relays change notifications to a DragAdapter, shifting each position by the offset that
 * getStartIndex returns for it so the DragAdapter's own rows line up. Single-item moves are
 * translated; wider moves fall back to a full refresh.
 */
package com.zallerio.recyclerlibrary.observe;

import android.support.v7.widget.RecyclerView;

import com.zallerio.recyclerlibrary.adapter.drag.DragAdapter;

public class DynamicAdapterDataObserve extends RecyclerView.AdapterDataObserver {
    private DragAdapter mWrapAdapter;

    public DynamicAdapterDataObserve(DragAdapter mWrapAdapter) {
        this.mWrapAdapter = mWrapAdapter;
    }

    @Override
    public void onChanged() {
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // The offset is looked up once for the start position, and the whole range shifts by it;
        // e.g. start 3 with offset 2 notifies from 5.
        mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getStartIndex(positionStart), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getStartIndex(positionStart), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getStartIndex(positionStart), itemCount, payload);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getStartIndex(positionStart), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Each end of a move gets its own offset, since the two positions may map differently.
        if (itemCount == 1) {
            mWrapAdapter.notifyItemMoved(fromPosition + mWrapAdapter.getStartIndex(fromPosition),
                    toPosition + mWrapAdapter.getStartIndex(toPosition));
        } else {
            // A block move has no direct notify call here, so everything is redrawn.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

}
