/*
 * Inflates view_speed_plane into this FrameLayout and exposes the airflow image so animators such
 * as AirflowAnimatorListener can scale and fade it.
 */
package com.dralafen.files.clean.guard.activity.module.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dralafen.files.clean.guard.R;

/**
 * The plane, with its airflow below it; the airflow stays transparent until the fly-away.
 */
public class SpeedPlaneView extends FrameLayout {
    public ImageView ivAirflow;

    public SpeedPlaneView(Context context) {
        this(context, null);
    }

    public SpeedPlaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_speed_plane, this, true);
        ivAirflow = findViewById(R.id.speed_plane_airflow);
        // Alpha 0 hides the airflow while it keeps its place in the layout; it shows only once
        // some animator raises alpha.
        ivAirflow.setAlpha(0f);
    }
}
