/*
 * Shows a number as text, optionally through a NumberFormatter, and can count it from one value to
 * another with a ValueAnimator. animateInt and animateFloat share one animator field, so starting
 * either cancels whatever run came before. Each frame goes through the matching update listener
 * into setNumber. An optional callback is told when the run ends.
 */
package com.dralafen.files.clean.guard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;

public class NumberAnimationView extends AppCompatTextView {

    private ValueAnimator animator;
    private NumberFormatter formatter;

    private ValueAnimator.AnimatorUpdateListener intUpdateListener = animation -> {
        int value = (int) animation.getAnimatedValue();
        setNumber(value);
    };

    private ValueAnimator.AnimatorUpdateListener floatUpdateListener = animation -> {
        // ofFloat yields Float values, and longValue truncates them, so a frame at 499.7 displays
        // as 499.
        long value = ((Float) animation.getAnimatedValue()).longValue();
        setNumber(value);
    };

    public NumberAnimationView(Context context) {
        super(context);
    }

    public NumberAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFormatter(NumberFormatter numberFormatter) {
        this.formatter = numberFormatter;
    }

    /**
     * The int is widened to long for the formatter, which only takes longs.
     */
    public void setNumber(int number) {
        if (formatter != null) {
            setText(formatter.format(number));
        } else {
            setText(String.valueOf(number));
        }
    }

    public void setNumber(long number) {
        if (formatter != null) {
            setText(formatter.format(number));
        } else {
            setText(String.valueOf(number));
        }
    }

    public final void animateInt(int start, int end, long duration, RequestCallback callback) {
        cancelAnimation();

        animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(intUpdateListener);
        // ValueAnimator.cancel also delivers onAnimationEnd to an animation that has started. This
        // callback therefore runs both when the count finishes and when a later call cuts it
        // short.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });

        animator.start();
    }

    public final void animateFloat(long start, long end, long duration, RequestCallback callback) {
        cancelAnimation();

        // Takes long bounds but animates them as floats, so its update listener must read Float
        // rather than Integer.
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(floatUpdateListener);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });

        animator.start();
    }

    /**
     * Does nothing when no animation has been started.
     */
    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public interface NumberFormatter {
        String format(long number);
    }
}
