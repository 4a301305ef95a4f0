package com.dralafen.files.clean.guard.ad.refresh;

import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.CommonCallbacks.BooleanCallback;

/** 广告数据获取成功的回调 adapter */
final class ModelReadyAdapter implements BooleanCallback {
    private final AdPositionSlot listener;

    @Override
    public final void onResult(Object data) {
        // The listener's adData is set before onReady so the listener can read it there. A result
        // that is not an AdData throws ClassCastException.
        AdPositionSlot adLoaderListener = listener;
        adLoaderListener.adData = (AdData) data;
        adLoaderListener.onReady();
    }

    ModelReadyAdapter(AdPositionSlot adLoaderListener) {
        this.listener = adLoaderListener;
    }
}
