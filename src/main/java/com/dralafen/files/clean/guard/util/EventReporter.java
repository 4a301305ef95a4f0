package com.dralafen.files.clean.guard.util;

import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * Sends a named app event, with optional string parameters, to the TalkingData analytics service
 * and writes it to the log.
 */
public final class EventReporter {
    private static final String TAG = "EventReporter";

    public static void report(Context context, String event) {
        Log.d(TAG, event);
        TCAgent.onEvent(context, event);
    }

    public static void report(Context context, String event, Map<String, String> params) {
        Log.d(TAG, event + " " + params);
        TCAgent.onEvent(context, event, event, params);
    }
}
