/*
 * Runnable that hides the home fragment's permission popup, using INVISIBLE so the popup keeps its
 * layout space.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.view.View;

final class PermissionPopupHider implements Runnable {
    private final HomeFragment fragment;

    PermissionPopupHider(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mPermissionPopup.setVisibility(View.INVISIBLE);
    }
}
