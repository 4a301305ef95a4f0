/*
 * Starts the main activity's clean flow when the top clean view reports a clean action; does
 * nothing if the fragment is not attached to an activity.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;

final class TopCleanCallback implements TopCleanView.TopCleanListener {
    private final HomeFragment fragment;

    TopCleanCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClean() {
        MainActivity ma = (MainActivity) fragment.getActivity();
        if (ma != null) {
            ma.startCleanFlow();
        }
    }
}
