/*
 * Draws a button that can pulse and shine. The constructor builds blinkAnimator, which scales the
 * button up 6% and back once a second without end after the owner starts it. startShine() runs a
 * separate endless animator that moves shineOffset and redraws. onDraw() then paints a fading
 * white band at that offset over the normal button.
 */
package com.dralafen.files.clean.guard.common.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Call-to-action button: blinkAnimator pulses its size (the owner starts it and sets blinking), and
 * startShine() sweeps a light band across it again and again.
 */
public class BlinkButton extends AppCompatButton {
    public boolean blinking;
    public boolean shining;
    public ObjectAnimator blinkAnimator;
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Left edge of the light band as a fraction of the width; below 0 nothing is drawn
    private float shineOffset = -1;

    public BlinkButton(Context context) {
        this(context, null);
    }

    public BlinkButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public BlinkButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        blinkAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.06f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.06f, 1f));
        blinkAnimator.setDuration(1000L);
        // Each cycle runs 1, 1.06 and back to 1, so the repeats join without a jump in size.
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startShine() {
        // The offset runs from -0.3 to 1.3 of the width, and the band is 0.3 wide, so each sweep
        // starts fully left of the button and ends fully right of it.
        ValueAnimator shine = ValueAnimator.ofFloat(-0.3f, 1.3f);
        shine.setDuration(1500L);
        // The delay applies only before the first sweep; later repeats follow back to back.
        shine.setStartDelay(500L);
        shine.setRepeatCount(ValueAnimator.INFINITE);
        shine.addUpdateListener(animation -> {
            shineOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        shine.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before startShine() the offset is -1, below -0.3, so nothing extra is drawn. A zero
        // width also skips drawing.
        if (shineOffset >= -0.3f && getWidth() > 0) {
            // With width 200 and offset 0.5, the band spans x = 100 to x = 160.
            float left = shineOffset * getWidth();
            float band = getWidth() * 0.3f;
            // The shader is rebuilt on each draw because the band moves. It fades from transparent
            // to 40% white and back to transparent.
            shinePaint.setShader(new LinearGradient(left, 0, left + band, 0,
                    new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
            canvas.drawRect(left, 0, left + band, getHeight(), shinePaint);
        }
    }
}
