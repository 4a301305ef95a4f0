package com.dralafen.files.clean.guard.stats.ad;

import android.content.Context;

import com.dralafen.files.clean.guard.CleanApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the ad load reports: the event name per ad id (absent ids report as "fr_<id>") and
 * the context the events are sent with.
 */
public final class ReportConfig {
    private static ReportConfig instance;
    public final Map<String, String> platformNames = new HashMap<>();
    public Context context;

    public static synchronized ReportConfig getInstance() {
        if (instance == null) {
            instance = new ReportConfig();
            instance.context = CleanApp.getInstance();
        }
        return instance;
    }
}
