/*
 * Runnable that shows the home fragment's permission popup and, when the permission button exists,
 * plays a two-second wiggle on that button. The button pulses in scale and swings back and forth
 * in rotation, all driven by one ObjectAnimator built from keyframed property holders.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

final class PermissionAnimationTask implements Runnable {
    private final HomeFragment fragment;
    PermissionAnimationTask(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        fragment.mPermissionPopup.setVisibility(View.VISIBLE);
        ImageButton fab = fragment.buttonPermission;
        if (fab != null) {
            // Scale keyframes pulse 1.0, 0.9, 1.1, 0.9, 1.0 at quarter steps; X and Y share the
            // same values so the button keeps its proportions while it pulses.
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.25f, 0.9f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.75f, 0.9f),
                Keyframe.ofFloat(1.0f, 1.0f)
            );
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0.0f, 1.0f),
                Keyframe.ofFloat(0.25f, 0.9f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.75f, 0.9f),
                Keyframe.ofFloat(1.0f, 1.0f)
            );
            // Rotation alternates between -30 and 30 degrees every eighth of the run, starting and
            // ending at 0 so the button comes to rest upright; at 2000 ms each eighth lasts 250
            // ms.
            PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0.0f, 0.0f),
                Keyframe.ofFloat(0.125f, -30.0f),
                Keyframe.ofFloat(0.25f, 30.0f),
                Keyframe.ofFloat(0.375f, -30.0f),
                Keyframe.ofFloat(0.5f, 30.0f),
                Keyframe.ofFloat(0.625f, -30.0f),
                Keyframe.ofFloat(0.75f, 30.0f),
                Keyframe.ofFloat(0.875f, -30.0f),
                Keyframe.ofFloat(1.0f, 0.0f)
            );
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(fab, scaleX, scaleY, rotation);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(2000L);
            anim.start();
        }
    }
}
