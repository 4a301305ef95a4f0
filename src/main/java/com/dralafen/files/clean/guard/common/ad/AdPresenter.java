/*
 * Holds the shared state of a single ad load: the display config it was created with, the listener
 * it reports to, and the state, loaded flag and loaded data that subclasses fill in. Callers set a
 * listener before load(), then read the result fields or wait for callbacks.
 */
package com.dralafen.files.clean.guard.common.ad;

import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.util.Logger;

/**
 * Base for one ad load. Subclasses set state, loaded and loadedData, and report through listener.
 */
public abstract class AdPresenter {

    protected Logger logger = Logger.getLogger(getClass());

    protected AdDisplayConfig parentConfig;

    public AdListener listener;
    /**
     * Starts at 0 before any subclass has set a state; getState only returns this value.
     */
    public int state = 0;
    public boolean loaded = false;
    public AdData loadedData;

    public AdPresenter(AdDisplayConfig parentConfig) {
        this.parentConfig = parentConfig;
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    public final int getState() {
        return state;
    }

    /**
     * Drops the listener and loaded data, so no callback reaches the old listener and the ad data
     * is no longer held here; state and loaded are left as they are.
     */
    public void release() {
        listener = null;
        loadedData = null;
    }

    public abstract void load();

}
