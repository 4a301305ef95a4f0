package com.dralafen.files.clean.guard.ad.refresh;

import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.CommonCallbacks.ResultCallback;

/** 广告数据获取成功的回调 adapter */
final class ModelReadyAdapter implements ResultCallback {
    private final AdPositionSlot slot;

    @Override
    public final void onResult(Object data) {
        // The slot's adData is set before onReady so the slot can read it there. A result
        // that is not an AdData throws ClassCastException.
        slot.adData = (AdData) data;
        slot.onReady();
    }

    ModelReadyAdapter(AdPositionSlot slot) {
        this.slot = slot;
    }
}
