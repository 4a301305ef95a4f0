// Stand-in for SmartRefreshLayout's load-more listener: pulled up for the next page.
package com.scwang.smartrefresh.layout.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
