/*
 * Renderer that shows a loaded ad over an activity; the boolean reports whether it was shown.
 */
package com.dralafen.files.clean.guard.common.ad.render;

import android.app.Activity;

import com.dralafen.files.clean.guard.common.ad.model.AdData;

public abstract class AdShowRender {

    public abstract boolean show(Activity activity, AdData data);

}
