/*
 * Hosts one ad inside a card using the short-card renderer from AdProviderRouter, and otherwise
 * follows the same showAd steps as CommonCardAdView. Unlike that view, its constructor does not
 * hide the card, so before an ad arrives the card has whatever visibility its layout gives it.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.ad.AdProviderRouter;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.util.Logger;

public class CommonShortCardAdView extends CardView {

    private Logger logger = Logger.getLogger(getClass());
    private Context context;

    public CommonShortCardAdView(Context context) {
        this(context, null);
    }

    public CommonShortCardAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonShortCardAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public final void showAd(AdData adData, AdListener listener) {
        if (adData == null) {
            return;
        }
        // From here the previous ad is gone even when no new view is produced; a null adData
        // returns earlier and leaves it in place.
        removeAllViews();

        final AdCardRender renderer = AdProviderRouter.getInstance().getCommonShortCardRender(adData);
        if (renderer != null) {
            View adView = renderer.createView(context, adData, listener);
            if (adView != null) {
                // The ad view is detached from any earlier parent, since addView throws for a
                // child that already has one.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }

                this.addView(adView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                setVisibility(View.VISIBLE);
            }
        }
    }
}
