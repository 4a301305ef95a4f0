/*
 * Inflates view_feed_native_ad into this RelativeLayout and keeps public references to its title,
 * description, logo, icon, media container, action button and click area. Code that fills the card
 * can set them without searching the layout again.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

/**
 * Holds the views of view_feed_native_ad, a feed card filled by OceanNativeAdFeedFactory.
 */
public final class FeedNativeAdView extends RelativeLayout {
    public TextView titleView;
    public TextView descView;
    public ImageView logoView;
    public ImageView iconView;
    public FrameLayout contentContainer;
    public Button actionButton;
    public View clickAreaView;

    public FeedNativeAdView(Context context) {
        super(context);
        // Attaching to this view is what lets findViewById on this find the inflated views
        // straight after. An id missing from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.view_feed_native_ad, this, true);
        this.titleView = this.findViewById(R.id.native_ad_title);
        this.descView = this.findViewById(R.id.native_ad_desc);
        this.logoView = this.findViewById(R.id.native_ad_logo);
        this.iconView = this.findViewById(R.id.native_ad_icon);
        this.contentContainer = this.findViewById(R.id.native_ad_media);
        this.actionButton = this.findViewById(R.id.native_ad_action);
        this.clickAreaView = this.findViewById(R.id.native_ad_click_area);
    }
}
