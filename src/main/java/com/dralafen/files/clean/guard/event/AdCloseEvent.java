package com.dralafen.files.clean.guard.event;

/**
 * An interstitial ad was closed. Type 1: the finish interstitial, the screens show their pending result.
 */
public class AdCloseEvent {
    public final int type;

    public AdCloseEvent(int type) {
        this.type = type;
    }
}
