package com.dralafen.files.clean.guard.activity.module.virus.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.R;

/**
 * A shield with a scan line that sweeps over it, down and up again, until stopScan.
 */
public class ShieldScanView extends FrameLayout {
    public ShieldScanLine shieldScan;

    public ShieldScanView(Context context) {
        this(context, null);
    }

    public ShieldScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shield_scan, this, true);
        shieldScan = findViewById(R.id.shield_scan_line);
    }

    /**
     * The scan line; it sweeps over its parent's height.
     */
    public static class ShieldScanLine extends View {
        private ObjectAnimator scanAnimator;

        public ShieldScanLine(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public final void startScan() {
            stopScan();
            View parent = (View) getParent();
            scanAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, parent.getHeight() - getHeight());
            scanAnimator.setDuration(1000);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scanAnimator.start();
        }

        public final void stopScan() {
            if (scanAnimator != null) {
                scanAnimator.cancel();
                scanAnimator = null;
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            // The no-threat branch only fades the shield out; the sweep ends with the screen.
            stopScan();
            super.onDetachedFromWindow();
        }
    }
}
