package com.dralafen.files.clean.guard.manager;

import android.content.Context;

import com.dralafen.files.clean.guard.util.EventReporter;

/**
 * Analytics settings: whether TalkingData CPA events are sent, and one-off app events.
 */
public final class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();
    public boolean talkingDataEnabled = true;

    public static SettingsManager getInstance() {
        return instance;
    }

    public void recordEvent(Context context, String event) {
        if (talkingDataEnabled) {
            EventReporter.report(context, event);
        }
    }
}
