package com.dralafen.files.clean.guard.ad.refresh;

import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.CommonCallbacks.ResultCallback;

/** 广告数据获取成功的回调 adapter */
final class ModelReadyAdapter implements ResultCallback {
    private final AdLoaderListener listener;

    @Override
    public final void onResult(Object data) {
        // The listener's adData is set before onReady so the listener can read it there. A result
        // that is not an AdData throws ClassCastException.
        AdLoaderListener adLoaderListener = listener;
        adLoaderListener.adData = (AdData) data;
        adLoaderListener.onReady();
    }

    ModelReadyAdapter(AdLoaderListener adLoaderListener) {
        this.listener = adLoaderListener;
    }
}
