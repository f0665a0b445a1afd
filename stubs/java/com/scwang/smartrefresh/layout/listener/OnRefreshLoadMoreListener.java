// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
