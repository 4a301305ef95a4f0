/*
 * Groups an animated number, a unit label and a state label, inflated from a layout, into one scan
 * readout. The number methods delegate to the inner NumberAnimationView, so its formatter applies
 * to every animated or set number. A new animation cancels any that is still running. Unit and
 * state text are set independently.
 */
package com.dralafen.files.clean.guard.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;

public class NumberScanView extends ConstraintLayout {

    /**
     * Bound fields are package-private rather than private because ButterKnife assigns them from
     * generated code.
     */
    @BindView(R.id.number_scan_progress)
    NumberAnimationView tvProgress;

    @BindView(R.id.number_scan_unit)
    TextView tvUnit;

    @BindView(R.id.number_scan_state)
    TextView tvState;

    public NumberScanView(Context context) {
        this(context, null);
    }

    public NumberScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_number_scan, this, true);
        ButterKnife.bind(this, view);
    }

    public void setNumberFormatter(NumberAnimationView.NumberFormatter formatter) {
        tvProgress.setFormatter(formatter);
    }

    public void setUnit(String unit) {
        this.tvUnit.setText(unit);
    }

    public void setUnit(int unitRes) {
        this.tvUnit.setText(unitRes);
    }

    public void setState(String state) {
        this.tvState.setText(state);
    }

    public void setState(int stateRes) {
        this.tvState.setText(stateRes);
    }

    /**
     * Takes a View visibility constant such as View.GONE and passes it straight through.
     */
    public void setStateVisible(int visible) {
        this.tvState.setVisibility(visible);
    }

    /**
     * Always counts up from 0 to end.
     */
    public final void animateTo(int end, long duration, RequestCallback callback) {
        tvProgress.animateInt(0, end, duration, callback);
    }

    /**
     * Uses a fixed 3000 ms duration, as does animateLongDown, which counts from start down to 0.
     */
    public final void animateRange(int start, int end, RequestCallback callback) {
        tvProgress.animateInt(start, end, 3000, callback);
    }

    public final void animateLongTo(long end, long duration, RequestCallback callback) {
        tvProgress.animateFloat(0, end, duration, callback);
    }

    public final void animateLongDown(long start, RequestCallback callback) {
        tvProgress.animateFloat(start, 0, 3000, callback);
    }

    public void setNumber(int number) {
        tvProgress.setNumber(number);
    }

    public void setNumber(long number) {
        tvProgress.setNumber(number);
    }

    /**
     * Sets the text directly, so the formatter is bypassed.
     */
    public void setNumberText(String text) {
        tvProgress.setText(text);
    }

}
