/*
 * Draws a two-color top-to-bottom gradient background whose top and bottom colors each blend from
 * a start color toward an end color by a progress value from 0 to 100. Start colors and end colors
 * come from XML attributes, and the end colors can also come from the two setters. setProgress
 * builds a fresh GradientDrawable on each call and reports the new top color to an optional
 * listener. animateProgress drives setProgress from 0 to 100 through one shared update listener.
 */
package com.dralafen.files.clean.guard.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.R;

public class GradientAnimationView extends View {

    private int startTopColor;
    private int startBottomColor;
    private int endTopColor;
    private int endBottomColor;

    private ArgbEvaluator evaluator;
    private ValueAnimator animator;

    private GradientChangeListener gradientChangeListener;

    /**
     * Shared by every animator that animateProgress creates; the values are Integers because the
     * animator is built with ofInt.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        int progress = (int) animation.getAnimatedValue();
        this.setProgress(progress);
    };

    public GradientAnimationView(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public GradientAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    public GradientAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * Runs from every constructor; when attrs is null the four colors keep their field default of
     * 0. Either way it ends with setProgress(0), so the view has a background in the start colors
     * straight away, before any listener can be registered.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.gradient_animation_view);
            if (types != null) {
                // Any color not set in XML defaults to 0, which is fully transparent.
                startTopColor = types.getColor(R.styleable.gradient_animation_view_start_top_color, 0);
                startBottomColor = types.getColor(R.styleable.gradient_animation_view_start_bottom_color, 0);
                endTopColor = types.getColor(R.styleable.gradient_animation_view_end_top_color, 0);
                endBottomColor = types.getColor(R.styleable.gradient_animation_view_end_bottom_color, 0);

                types.recycle();
            }
        }

        setProgress(0);
    }

    public final void animateProgress(long duration) {
        // Cancelling first stops an earlier run from still calling setProgress and fighting the
        // new run over the background.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    /**
     * Progress becomes a fraction by dividing by 100, so 25 gives 0.25 of the way from start to
     * end color; this code does not clamp values outside 0 to 100.
     */
    public void setProgress(int progress) {
        if (evaluator == null) {
            evaluator = new ArgbEvaluator();
        }
        int topColor = (int) evaluator.evaluate(progress / 100f, startTopColor, endTopColor);
        int bottomColor = (int) evaluator.evaluate(progress / 100f, startBottomColor, endBottomColor);

        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, bottomColor});
        setBackground(drawable);

        // Only the top color is reported, once per call, which includes every animation frame.
        if (gradientChangeListener != null) {
            gradientChangeListener.onColorChanged(topColor);
        }
    }

    /**
     * Moves the gradient up with the scrolled content, offsetY pixels.
     */
    public void setOffsetY(int offsetY) {
        setTranslationY(-offsetY);
    }

    public void setOnGradientChangeListener(GradientChangeListener listener) {
        this.gradientChangeListener = listener;
    }

    /**
     * Neither end-color setter redraws; the new color shows on the next setProgress or
     * animateProgress call.
     */
    public void setEndTopColor(int endTopColor) {
        this.endTopColor = endTopColor;
    }

    public void setEndBottomColor(int endBottomColor) {
        this.endBottomColor = endBottomColor;
    }

    public interface GradientChangeListener {
        void onColorChanged(int color);
    }
}
