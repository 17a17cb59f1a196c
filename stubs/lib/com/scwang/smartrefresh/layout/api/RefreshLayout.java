// Stand-in for SmartRefreshLayout 1.x's RefreshLayout, which no registry serves in that API; written
// from this app's callers, not from the maker's source.
package com.scwang.smartrefresh.layout.api;

/** What onRefresh / onLoadMore get to end their state. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    /** Ends refreshing after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();
}
