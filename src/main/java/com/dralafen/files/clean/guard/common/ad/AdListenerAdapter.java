/*
 * No-op base implementation of AdListener, so a subclass overrides only the callbacks it needs;
 * onAdClose is final and empty, so subclasses cannot handle close through this adapter.
 */
package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdData;

public abstract class AdListenerAdapter implements AdListener {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdLoaded(AdData data) {

    }

    @Override
    public void onAdError(String platform, int code, String msg) {

    }

    @Override
    public final void onAdClose() {

    }
}
