/*
 * Writes a computed package size, formatted for display, into the description of one app row of
 * the uninstall fragment, chosen by the position given at construction.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.util.PackageSizeQuery;

final class AppSizeCallback implements PackageSizeQuery.SizeCallback {
    private final UnInstallAppFragment fragment;
    private final int position;

    AppSizeCallback(UnInstallAppFragment frag, int pos) {
        this.fragment = frag;
        this.position = pos;
    }

    @Override
    public final void onSizeComputed(long size) {
        UnInstallAppFragment frag = this.fragment;
        // The position must still index a row in the fragment's apps list when the size arrives.
        int pos = this.position;
        // A zero size leaves the row's existing description unchanged.
        if (size != 0) {
            frag.apps.get(pos).desc = FileSizeFormatter.format(size).toString();
        }
        StringBuilder sb = new StringBuilder("应用名称: ");
        sb.append(((AppInfo) frag.apps.get(pos).data).name);
        sb.append("大小: ");
        sb.append(FileSizeFormatter.format(size));
    }
}
