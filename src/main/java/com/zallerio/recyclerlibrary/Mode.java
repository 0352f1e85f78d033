package com.zallerio.recyclerlibrary;

/**
 * Where a {@link PullToRefreshRecyclerView} may be pulled: PULL_FROM_END loads more when the list
 * is scrolled to its footer.
 */
public enum Mode {
    PULL_FROM_END
}
