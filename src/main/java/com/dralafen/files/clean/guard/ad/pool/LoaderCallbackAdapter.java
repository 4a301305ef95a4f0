package com.dralafen.files.clean.guard.ad.pool;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;

/** The preload ended: a waiting callback completes if an ad is now ready (message 1). */
final class LoaderCallbackAdapter implements RequestCallback {
    private final AdPoolManager manager;

    LoaderCallbackAdapter(AdPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete() {
        manager.handler.sendEmptyMessage(1);
    }
}
