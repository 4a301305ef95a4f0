package com.dralafen.files.clean.guard.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;

public class PopupContainerView_ViewBinding implements Unbinder {
    private PopupContainerView target;

    public PopupContainerView_ViewBinding(PopupContainerView target, View source) {
        this.target = target;

        target.mPopupContentView = Utils.findRequiredViewAsType(source, R.id.popup_container_content, "field 'mPopupContentView'", PopupContentView.class);
        target.mAdViewContainer = Utils.findRequiredView(source, R.id.popup_container_ad_container, "field 'mAdViewContainer'");
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.popup_container_ad_view, "field 'mAdView'", CommonShortCardAdView.class);
    }

    @Override
    public void unbind() {
        PopupContainerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPopupContentView = null;
        target.mAdViewContainer = null;
        target.mAdView = null;
    }
}
