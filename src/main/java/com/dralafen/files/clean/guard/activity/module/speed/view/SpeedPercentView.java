/*
 * Inflates view_speed_percent into this LinearLayout and exposes the animated number view and the
 * total's TextView as public fields for callers to drive. It holds no logic of its own beyond
 * these lookups.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.NumberAnimationView;

/**
 * Count of sped-up apps: the running number and the total after a slash.
 */
public class SpeedPercentView extends LinearLayout {
    public NumberAnimationView numberAnimationView;
    public TextView number_sum_tv;

    public SpeedPercentView(Context context) {
        this(context, null);
    }

    public SpeedPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's views straight under this LinearLayout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_speed_percent, this, true);
        numberAnimationView = findViewById(R.id.speed_percent_number);
        number_sum_tv = findViewById(R.id.speed_percent_sum);
    }
}
