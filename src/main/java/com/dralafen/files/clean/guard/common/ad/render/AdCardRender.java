/*
 * Renderer that builds a standalone View for a loaded ad and reports its events to the given
 * listener.
 */
package com.dralafen.files.clean.guard.common.ad.render;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.model.AdData;

public abstract class AdCardRender {

    public abstract View createView(Context context, AdData data, AdListener callback);

}
