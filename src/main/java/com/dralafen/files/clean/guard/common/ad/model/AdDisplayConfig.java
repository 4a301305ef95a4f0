/*
 * Sizes and placement settings that are handed to an AdPresenter when it is built.
 */
package com.dralafen.files.clean.guard.common.ad.model;

public final class AdDisplayConfig {

    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public int position;
    public int maxCount;
    public boolean enabled;

}
