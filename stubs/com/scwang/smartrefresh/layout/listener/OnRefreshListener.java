// Stand-in for SmartRefreshLayout's refresh listener: pulled down to refresh.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshListener {
    void onRefresh();
}
