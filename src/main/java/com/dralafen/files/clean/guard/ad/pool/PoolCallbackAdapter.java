package com.dralafen.files.clean.guard.ad.pool;

import com.dralafen.files.clean.guard.common.callback.RequestCallback;

/** The pool's load ended (an ad loaded or every unit failed): completes the waiting callback once. */
final class PoolCallbackAdapter implements RequestCallback {
    private final AdPoolManager manager;

    PoolCallbackAdapter(AdPoolManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete() {
        manager.cancelPendingCheck();
        RequestCallback callback = manager.callback;
        manager.callback = null;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
