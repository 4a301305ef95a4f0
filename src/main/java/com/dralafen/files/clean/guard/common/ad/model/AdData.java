/*
 * Platform-neutral result of a load; extra holds the platform's own ad object.
 */
package com.dralafen.files.clean.guard.common.ad.model;

public final class AdData {
    public String adId;
    public int type;
    public Object extra;
}
