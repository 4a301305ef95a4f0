package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Charging animation of the lock screen: bubbles drift down into the battery and shrink on the way.
 * Each round of the owner's animator (kept in animator) starts a new set of bubbles through
 * ChargingRoundListener.
 */
public class ChargingShrinkView extends View {
    private static final int BUBBLES = 8;

    public ObjectAnimator animator;
    private final float[] startX = new float[BUBBLES];
    private final float[] startY = new float[BUBBLES];
    private final float[] radius = new float[BUBBLES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public ChargingShrinkView(Context context) {
        this(context, null);
    }

    public ChargingShrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF7ED321);
    }

    /** Stops the running animator and clears the bubbles. */
    public void reset() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        for (int i = 0; i < BUBBLES; i++) {
            radius[i] = 0;
        }
        invalidate();
    }

    /** Places a new set of bubbles in the upper part of the view. */
    void newRound() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < BUBBLES; i++) {
            startX[i] = random.nextFloat();
            startY[i] = random.nextFloat() * 0.6f;
            radius[i] = (4 + random.nextInt(8)) * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = animator != null ? animator.getAnimatedFraction() : 0;
        float targetX = getWidth() / 2f;
        float targetY = getHeight();
        for (int i = 0; i < BUBBLES; i++) {
            float x = startX[i] * getWidth();
            float y = startY[i] * getHeight();
            canvas.drawCircle(x + (targetX - x) * fraction, y + (targetY - y) * fraction, radius[i] * (1 - fraction), paint);
        }
        if (animator != null && animator.isRunning()) {
            postInvalidateOnAnimation();
        }
    }
}
