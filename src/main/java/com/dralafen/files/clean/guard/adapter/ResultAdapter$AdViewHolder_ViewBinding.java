/*
 * Wires the ad card of a result-list holder: the constructor finds the ResultCardAdView under
 * R.id.ad_view and stores it in the holder's mAdView, and unbind() sets that field back to null.
 * Each binding can be cleared only once.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.ResultCardAdView;

/**
 * Binds the result list's ad card.
 */
public class ResultAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private ResultAdapter.AdViewHolder target;

    public ResultAdapter$AdViewHolder_ViewBinding(ResultAdapter.AdViewHolder target, View source) {
        this.target = target;

        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", ResultCardAdView.class);
    }

    @Override
    public void unbind() {
        ResultAdapter.AdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdView = null;
    }
}
