// Stand-in for SmartRefreshLayout's refresh listener (library name kept as the app calls it): pulled down to refresh.
package com.scwang.smartrefresh.layout.u2c68;

public interface u2d25 {
    void Ⳋ();
}
