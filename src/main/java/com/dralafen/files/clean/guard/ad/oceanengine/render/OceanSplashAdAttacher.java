/*
 * Places a loaded splash ad's view into the given RelativeLayout, filling it on both axes. Only
 * type 104 is handled. Null data or any other type leaves the target untouched.
 */
package com.dralafen.files.clean.guard.ad.oceanengine.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.common.ad.render.AdBannerRender;

public final class OceanSplashAdAttacher extends AdBannerRender {
    @Override
    public void renderInto(AdData data, RelativeLayout target) {
        if (data == null) {
            return;
        }

        // 104: splash
        if (data.type == RemoteAdUnit.AD_TYPE_TT_SPLASH) {
            View splashView = ((TTSplashAd) data.extra).getSplashView();
            // The splash view is detached from any earlier parent before adding, since an Android
            // view can have only one parent and addView would otherwise throw.
            ViewGroup parent = (ViewGroup) splashView.getParent();
            if (parent != null) {
                parent.removeView(splashView);
            }
            target.addView(splashView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
