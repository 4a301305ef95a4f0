/*
 * Draws the flakes in onDraw from flakes and the shared time value. startFall drives time from 0
 * to 1 every 3000 ms, repeating without end. Setting stopped makes the next update cancel the
 * animator, so the flakes freeze in place. Before startFall is called, time is 0 and each flake
 * sits at its start position.
 */
package com.dralafen.files.clean.guard.activity.module.cool.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Snowflakes falling from the top edge, each at its own speed, until stopped is set or
 * fallAnimator is cancelled.
 */
public class SnowFallView extends View {
    private static final int FLAKES = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * x and start y as fractions of the view, speed in view heights per fall, radius in px.
     */
    private final float[][] flakes = new float[FLAKES][4];
    /**
     * Animator progress from 0 to 1 within the current 3000 ms cycle, read by onDraw.
     */
    private float time;
    public boolean stopped;
    public Animator fallAnimator;

    public SnowFallView(Context context) {
        this(context, null);
    }

    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        float density = context.getResources().getDisplayMetrics().density;
        // Each flake gets a speed of 0.5 to 1.5 view heights per cycle and a radius of 1.5 to 4
        // dp.
        for (float[] flake : flakes) {
            flake[0] = random.nextFloat();
            flake[1] = random.nextFloat();
            flake[2] = 0.5f + random.nextFloat();
            flake[3] = density * (1.5f + random.nextFloat() * 2.5f);
        }
    }

    public final void startFall() {
        // This reset lets a stopped view fall again on the next start; fallAnimator is replaced,
        // not cancelled.
        stopped = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            if (stopped) {
                animation.cancel();
                return;
            }
            time = (float) animation.getAnimatedValue();
            invalidate();
        });
        fallAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (float[] flake : flakes) {
            // Wraps the flake back to the top. For example, a start of 0.8, time 0.5 and speed 1.0
            // give 1.3, which wraps to 0.3 of the height.
            float y = (flake[1] + time * flake[2]) % 1f;
            canvas.drawCircle(flake[0] * getWidth(), y * getHeight(), flake[3], paint);
        }
    }
}
