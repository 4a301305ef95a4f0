package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

/**
 * One news tab. Type 1 is a native news channel (channalId), any other type a web page (url).
 */
@Keep
public class NewsTabsModel {
    public int type;
    public int channalId;
    public String tabName;
    public String url;
}
