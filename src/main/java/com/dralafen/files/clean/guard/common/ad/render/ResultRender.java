/*
 * Wraps an AdCardRender so a result-page ad row is built by passing context, ad data and listener
 * straight to its createView(). It adds no logic of its own.
 */
package com.dralafen.files.clean.guard.common.ad.render;

import android.content.Context;
import android.view.View;

import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.model.AdData;

/**
 * Renders a result-page ad row through its network's result card render.
 */
public final class ResultRender {
    private final AdCardRender render;

    public ResultRender(AdCardRender render) {
        this.render = render;
    }

    public View render(Context context, AdData data, AdListener listener) {
        return render.createView(context, data, listener);
    }
}
