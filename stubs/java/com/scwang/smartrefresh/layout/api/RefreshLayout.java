// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves: the refresh layout's interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();
}
