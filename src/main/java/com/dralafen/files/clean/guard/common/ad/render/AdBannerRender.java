/*
 * Renderer that draws a loaded ad into a RelativeLayout supplied by the caller.
 */
package com.dralafen.files.clean.guard.common.ad.render;

import android.widget.RelativeLayout;

import com.dralafen.files.clean.guard.common.ad.model.AdData;

public abstract class AdBannerRender {

    public abstract void renderInto(AdData data, RelativeLayout container);

}
