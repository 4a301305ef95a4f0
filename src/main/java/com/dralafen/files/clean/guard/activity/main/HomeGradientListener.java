/*
 * Relays each color reported by the gradient animation view to the home fragment's scan button
 * text, so the button text follows the animated gradient.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.view.GradientAnimationView;

final class HomeGradientListener implements GradientAnimationView.GradientChangeListener {
    private final HomeFragment fragment;

    HomeGradientListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorChanged(int color) {
        fragment.mTopCleanView.buttonScan.setTextColor(color);
    }
}
