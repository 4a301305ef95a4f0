/*
 * Draws 16 translucent white bubbles whose x, start offset and radius are drawn at random once, in
 * the constructor. startBubbles moves one shared progress value linearly from 0 to 2, and onDraw
 * places each bubble by that value minus its own offset. Bubbles therefore enter at the bottom at
 * staggered times and leave at the top. show only fades the whole view in.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Bubbles rising behind the plane.
 */
public class SpeedBubbleView extends View {
    private static final int BUBBLES = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * x as a fraction of the width, start offset, radius in px.
     */
    private final float[][] bubbles = new float[BUBBLES][3];
    /**
     * Runs 0 to 2 while startBubbles animates; at 0 no bubble is drawn, since every y comes out
     * above 1.
     */
    private float progress;

    public SpeedBubbleView(Context context) {
        this(context, null);
    }

    public SpeedBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x66FFFFFF);
        Random random = new Random();
        float density = context.getResources().getDisplayMetrics().density;
        for (float[] bubble : bubbles) {
            bubble[0] = random.nextFloat();
            bubble[1] = random.nextFloat();
            // Radius 3 to 9 dp, turned into px by the density.
            bubble[2] = density * (3 + random.nextFloat() * 6);
        }
    }

    /**
     * Fades the bubbles in over duration ms.
     */
    public final void show(long duration) {
        setVisibility(VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Lets the bubbles rise from the bottom to the top over duration ms.
     */
    public final void startBubbles(int duration) {
        // The range ends at 2 because offsets reach almost 1 and each bubble needs 1 more to
        // cross. At 2, y = offset − 1 is below 0 for every bubble, so all have left.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 2f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] bubble : bubbles) {
            // With offset 0.25 and progress 0.75, y = 0.5 and the bubble is at mid-height; while
            // progress is under 0.25, y exceeds 1 and it is not drawn yet.
            float y = 1f - (progress - bubble[1]);
            if (y >= 0 && y <= 1) {
                canvas.drawCircle(bubble[0] * getWidth(), y * getHeight(), bubble[2], paint);
            }
        }
    }
}
