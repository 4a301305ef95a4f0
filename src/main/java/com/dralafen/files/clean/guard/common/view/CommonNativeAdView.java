/*
 * Builds a native-ad card in code. The constructor inflates view_common_native_ad into this
 * RelativeLayout, then looks up each child by id and stores it in a public field, so callers fill
 * the icon, image, media container, texts, button and logo directly. Only the one-argument
 * constructor is public, and it passes null attributes and style 0 down the chain.
 */
package com.dralafen.files.clean.guard.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralafen.files.clean.guard.common.R;

public final class CommonNativeAdView extends RelativeLayout {
    /**
     * Each view field stays null until the constructor runs, and stays null after it if the layout
     * has no view with that id.
     */
    public ImageView iconView = null;
    public ImageView imageView = null;
    public FrameLayout videoContainer = null;
    public TextView titleView = null;
    public TextView descView = null;
    public Button actionButton = null;
    public ImageView logoView = null;
    public TextView tagView = null;

    public CommonNativeAdView(Context context) {
        this(context, null);
    }

    private CommonNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CommonNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_common_native_ad, this, true);
        this.iconView = this.findViewById(R.id.native_ad_icon);
        this.imageView = this.findViewById(R.id.native_ad_image);
        this.videoContainer = this.findViewById(R.id.native_ad_media);
        this.titleView = this.findViewById(R.id.native_ad_title);
        this.descView = this.findViewById(R.id.native_ad_desc);
        this.actionButton = this.findViewById(R.id.native_ad_action);
        this.logoView = this.findViewById(R.id.native_ad_logo);
        this.tagView = this.findViewById(R.id.native_ad_logo_text);
    }
}
