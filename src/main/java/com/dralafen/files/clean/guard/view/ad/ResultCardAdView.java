package com.dralafen.files.clean.guard.view.ad;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * Card of the result-page ad row; ResultAdapter puts the rendered ad into it.
 */
public class ResultCardAdView extends CardView {
    public Context context;

    public ResultCardAdView(Context context) {
        this(context, null);
    }

    public ResultCardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
