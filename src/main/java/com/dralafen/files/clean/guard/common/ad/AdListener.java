package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdData;

/**
 * Events reported by a presenter or a renderer for one ad.
 */
public interface AdListener {

    void onAdShow();

    void onAdClick();

    void onAdLoaded(AdData data);

    /**
     * platform identifies which request failed, since one listener may serve several loads; code
     * and msg are the error it got.
     */
    void onAdError(String platform, int code, String msg);

    void onAdClose();

}
