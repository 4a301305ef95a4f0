// Stand-in for FlycoTabLayout's tab listener (only an AndroidX build of the library is served).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    default void onTabReselect(int position) {
    }
}
