/*
 * Inflates view_news_native_ad into this ConstraintLayout and keeps its media card and two text
 * views in public fields for callers to fill. The public constructor passes null attributes and
 * style 0 down to the three-argument one.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class NewsNativeAdView extends ConstraintLayout {
    public CardView mediaCard = null;
    public TextView titleView = null;
    public TextView descView = null;

    public NewsNativeAdView(Context context) {
        this(context, null);
    }

    private NewsNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private NewsNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_news_native_ad, this, true);
        // Here the native_ad_media id resolves to a CardView, while the other ad views use the
        // same id for a FrameLayout.
        this.mediaCard = this.findViewById(R.id.native_ad_media);
        this.titleView = this.findViewById(R.id.native_ad_title);
        this.descView = this.findViewById(R.id.native_ad_desc);
    }
}
