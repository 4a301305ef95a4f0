/*
 * Draws a pill-shaped track and a white round thumb from one progress value between 0 and 1: below
 * 0.5 the track is grey, from 0.5 on it is green. startAnimation drives that value with a
 * repeating animator and on each frame hands the thumb's travel in px to the SwitchAnimation.
 * stopAnimation ends it.
 */
package com.dralafen.files.clean.guard.activity.module.notification.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dralafen.files.clean.guard.activity.permission.SwitchAnimation;

/**
 * A demo switch for the permission guides: it slides from off to on, over and over, while the
 * SwitchAnimation moves the finger along with its thumb.
 */
public class SwitchAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    /**
     * 0 puts the thumb at the left end, 1 at the right end; it keeps its last value after
     * stopAnimation.
     */
    private float progress;

    public SwitchAnimationView(Context context) {
        super(context);
    }

    public SwitchAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation(SwitchAnimation switchAnimation) {
        // Cancels any running animator first, so two animators never write progress at once.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setStartDelay(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            // Travel is width minus height; for a 120×40 px view at progress 0.5 the finger is
            // moved 40 px.
            switchAnimation.moveFinger(progress * (getWidth() - getHeight()));
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(progress < 0.5f ? Color.LTGRAY : Color.parseColor("#46CD85"));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The centre moves from h/2 to width − h/2, so the thumb stays inside the track; the
        // radius h/2 − 4 leaves a 4 px rim.
        canvas.drawCircle(h / 2 + progress * (getWidth() - h), h / 2, h / 2 - 4, paint);
    }
}
