/*
 * Draws a translucent white disc behind a success icon, with three white rings that spread out
 * from the disc edge and fade as they grow. A linear animator that repeats without end drives a
 * single offset value. Each update stores that value and redraws, and onDraw turns it into three
 * ring offsets staggered by a third of the ring period.
 */
package com.dralafen.files.clean.guard.view.result;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class CleanSuccessBlinkView extends View {

    private Paint strokePaint;
    private Paint fillPaint;
    private float iconSize;
    private float period;
    private float strokeMax;
    private Drawable icon;

    public CleanSuccessBlinkView(Context context) {
        super(context);
        init(context);
    }

    public CleanSuccessBlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CleanSuccessBlinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Sizes are in pixels: the icon is 108 dp across, a ring travels 45 dp before it starts
        // over, and its stroke stops growing at a third of that, which is also the gap between
        // rings.
        iconSize = DensityUtil.dpToPx(context, 108.0F);
        period = DensityUtil.dpToPx(context, 45.0F);
        strokeMax = period / 3;

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setARGB(76, 255, 255, 255);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        icon = context.getResources().getDrawable(R.drawable.ic_clean_success);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth()/2, getHeight()/2, iconSize/2, fillPaint);

        // Java's % keeps the sign, so for the second and third rings the value stays negative
        // until offset passes their lag, and drawRing skips them; this staggers their start.
        drawRing(canvas, offset%period);
        drawRing(canvas, (offset - strokeMax)%period);
        drawRing(canvas, (offset - strokeMax * 2)%period);

        int frameWidth = getWidth();
        int frameHeight = getHeight();
        float left = (frameWidth - iconSize) / 2;
        float top = (frameHeight - iconSize) / 2;
        icon.setBounds((int)left, (int)top,
                (int)(left + iconSize), (int)(top + iconSize));
        icon.draw(canvas);
    }

    private void drawRing(Canvas canvas, float ringOffset) {
        if (ringOffset <= 0){
            return ;
        }
        // Alpha falls linearly from 76 at the disc edge, matching the disc fill's 76, to 0 at one
        // full period. Example at density 2: period is 90 px and strokeMax 30; a ring at offset 45
        // gets alpha (int)(765*45/900)=38, stroke 30, and radius 108+45-15=138.
        int alpha = (int) (255 * 3 * (period - ringOffset)/(10 * period));
        // The stroke grows with the ring until it reaches strokeMax. Subtracting half the stroke
        // keeps the outer edge at iconSize/2 + ringOffset.
        float realStroke = Math.min(ringOffset, strokeMax);
        strokePaint.setARGB(alpha, 255, 255, 255);
        strokePaint.setStrokeWidth(realStroke);
        canvas.drawCircle(getWidth()/2, getHeight()/2, iconSize/2 + ringOffset - realStroke/2, strokePaint);
    }

    private float offset;

    public final void startBlink() {
        // Cancels any running animator first, so repeated calls never leave two running.
        stopBlink();

        // The end value is 50/3 periods reached over 50 s, so a ring moves one period every 3 s at
        // constant speed, and the rings start 1 s apart.
        animator = ValueAnimator.ofFloat(0, 10 * period * 5 / 3);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(50 * 1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    public final void stopBlink() {
        if (null != animator) {
            animator.cancel();
            animator = null;
        }
    }

    // The blink repeats forever: it ends with the screen, so it holds neither view nor context.
    @Override
    protected void onDetachedFromWindow() {
        stopBlink();
        super.onDetachedFromWindow();
    }

    private ValueAnimator animator;

    /**
     * Runs on each animation frame; postInvalidate schedules onDraw, which reads the stored
     * offset.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = (animation) -> {
        offset = (float) animation.getAnimatedValue();
        postInvalidate();
    };
}
