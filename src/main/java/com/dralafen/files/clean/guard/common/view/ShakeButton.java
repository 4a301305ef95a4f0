/*
 * Makes a button pulse in size over and over until it is detached. startShake builds an animator
 * that scales both axes through 1, 0.95, 1.05, 0.95 and back to 1, and its end listener calls
 * startShake again, which is what makes it loop. cancelAnimation strips the listener before
 * cancelling so the loop stops, and onDetachedFromWindow calls it.
 */
package com.dralafen.files.clean.guard.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ShakeButton extends AppCompatButton {
    public ShakeButton(Context context) {
        super(context);
    }

    public ShakeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing if no shake was ever started; the last animator stays in the field after
     * cancelling.
     */
    public final void cancelAnimation() {
        if (null != animator) {
            // Without its end listener the cancelled animator starts no new cycle.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private ObjectAnimator animator;

    // The shake restarts itself forever: it ends with the screen, so it holds neither view nor context.
    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public final void startShake() {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 0.95f),
                Keyframe.ofFloat(0.5f, 1.05f),
                Keyframe.ofFloat(0.75f, 0.95f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 0.95f),
                Keyframe.ofFloat(0.5f, 1.05f),
                Keyframe.ofFloat(0.75f, 0.95f),
                Keyframe.ofFloat(1f, 1f)
        );

        // Stopping any running shake first keeps repeated calls from leaving two loops scaling the
        // same view.
        cancelAnimation();

        animator = ObjectAnimator.ofPropertyValuesHolder(this, pvhX, pvhY);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Each cycle waits 1500 ms and then animates for 2000 ms, so a new pulse starts every 3.5
        // s.
        animator.setDuration(2000);
        animator.setStartDelay(1500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Re-entering startShake creates a fresh animator rather than restarting this one.
                startShake();
            }
        });
        animator.start();
    }
}
