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
     * loadId and position identify which request failed, since one listener may serve several
     * loads.
     */
    void onAdError(String loadId, int position, String errorMsg);

    void onAdClose();

}
