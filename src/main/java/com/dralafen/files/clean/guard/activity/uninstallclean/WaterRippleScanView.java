/*
 * Compound layout holding the radar image, seven spread circles, the countdown number and its
 * unit, and a success icon, all bound from view_water_ripple_scan2. Its fields are package-visible
 * so that UnInstallCleanActivity and the SpreadCircle tasks control them directly. radarAnimator
 * is created and started from outside this class.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.SpreadCircleView;
import com.dralafen.files.clean.guard.view.NumberAnimationView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessBlinkView;

public class WaterRippleScanView extends ConstraintLayout {
    @BindView(R.id.radar_scan)
    ImageView radar_scan;
    @BindView(R.id.spread_circle1)
    SpreadCircleView spread_circle1;
    @BindView(R.id.spread_circle2)
    SpreadCircleView spread_circle2;
    @BindView(R.id.spread_circle3)
    SpreadCircleView spread_circle3;
    @BindView(R.id.spread_circle4)
    SpreadCircleView spread_circle4;
    @BindView(R.id.spread_circle5)
    SpreadCircleView spread_circle5;
    @BindView(R.id.spread_circle6)
    SpreadCircleView spread_circle6;
    @BindView(R.id.spread_circle7)
    SpreadCircleView spread_circle7;
    @BindView(R.id.number_scan_view)
    NumberAnimationView number_scan_view;
    @BindView(R.id.number_scan_unit)
    TextView number_scan_unit;
    @BindView(R.id.clean_success_icon)
    CleanSuccessBlinkView clean_success_icon;

    /**
     * Null until UnInstallCleanActivity creates the rotation on radar_scan in its onCreate.
     */
    ObjectAnimator radarAnimator;

    public WaterRippleScanView(Context context) {
        // This constructor neither inflates nor binds, so every bound field stays null. Only the
        // two-argument constructor, which is the one used when the view is inflated from XML,
        // fills them.
        super(context, null);
    }

    public WaterRippleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true the children are added to this layout, so the binding
        // finds them under view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_water_ripple_scan2, this, true);
        ButterKnife.bind(this, view);
    }
}
