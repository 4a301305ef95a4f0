// Stand-in for FlycoTabLayout's tab entry (only an AndroidX build of the library is served).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
