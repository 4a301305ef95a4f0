package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holder of the falling stars; SpeedActivity adds and animates them.
 */
public class SpeedStarFallView extends FrameLayout {

    public SpeedStarFallView(Context context) {
        super(context);
    }

    public SpeedStarFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
