/*
 * Supplies a title-only tab entry for the tab layout; both icon getters return 0, which is not a
 * valid drawable resource id.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of the app manager.
 */
public class AppManagerTab implements CustomTabEntity {
    private final String title;

    public AppManagerTab(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
