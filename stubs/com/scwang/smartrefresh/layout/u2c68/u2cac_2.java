// Stand-in for SmartRefreshLayout's load-more listener (library name kept as the app calls it): pulled up for the next page.
package com.scwang.smartrefresh.layout.u2c68;

public interface u2cac_2 {
    void ⱗ();
}
