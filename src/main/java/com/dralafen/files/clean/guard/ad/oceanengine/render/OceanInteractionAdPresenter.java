/*
 * Shows an already loaded full-screen or interstitial ad over an activity, picking the SDK show
 * call by the ad's type code and casting data.extra to the matching SDK ad class. It returns true
 * only when one of the three show calls was made. Null data, a null or finishing activity, or any
 * other type code returns false and shows nothing.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdShowRender;

public final class OceanInteractionAdPresenter extends AdShowRender {
    @Override
    public boolean show(Activity target, AdData data) {
        if (data == null) {
            return false;
        }

        // The activity is checked before any cast, so a closing screen never reaches the SDK.
        if (target == null || target.isFinishing()) {
            return false;
        }

        // 103: full screen video
        if (data.type == RemoteAdUnit.AD_TYPE_TT_VIDEO_FULLSCREEN) {
            ((TTFullScreenVideoAd) data.extra).showFullScreenVideoAd(target);
            return true;
        }

        // 106: express interaction
        if (data.type == RemoteAdUnit.AD_TYPE_TT_INTERACTION_EXPRESS) {
            ((TTNativeExpressAd) data.extra).showInteractionExpressAd(target);
            return true;
        }

        // 107: interaction
        if (data.type == RemoteAdUnit.AD_TYPE_TT_INTERACTION_NATIVE) {
            ((TTInteractionAd) data.extra).showInteractionAd(target);
            return true;
        }

        return false;
    }
}
