/*
 * Follows the same pattern as the other ad views, on a ConstraintLayout with the
 * view_result_native_ad layout. Inflation attaches the layout to this view, and the lookups that
 * follow copy seven children into public fields. There is no tag text view.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class ResultNativeAdView extends ConstraintLayout {
    public ImageView iconView = null;
    public ImageView imageView = null;
    public FrameLayout videoContainer = null;
    public TextView titleView = null;
    public TextView descView = null;
    public Button actionButton = null;
    public ImageView logoView = null;

    public ResultNativeAdView(Context context) {
        this(context, null);
    }

    private ResultNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ResultNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout part of this view, and the
        // findViewById calls below depend on that. They must run after it or they find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_result_native_ad, this, true);
        this.iconView = this.findViewById(R.id.native_ad_icon);
        this.imageView = this.findViewById(R.id.native_ad_image);
        this.videoContainer = this.findViewById(R.id.native_ad_media);
        this.titleView = this.findViewById(R.id.native_ad_title);
        this.descView = this.findViewById(R.id.native_ad_desc);
        this.actionButton = this.findViewById(R.id.native_ad_action);
        this.logoView = this.findViewById(R.id.native_ad_logo);
    }
}
