// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener, which no registry serves in that API;
// written from this app's callers, not from the maker's source.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
