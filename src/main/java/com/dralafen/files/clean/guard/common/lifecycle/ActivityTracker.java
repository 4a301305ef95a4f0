/*
 * Process-wide singleton that tracks whether the app is in the foreground and which activity was
 * resumed last. lifecycleCallbacks only take effect once they are registered with the Application.
 * It counts started activities: going from 0 to 1 marks the app foreground and calls
 * foregroundCallback.onForeground, and going from 1 to 0 marks it background and calls
 * onBackground with the activity that stopped.
 */
package com.dralafen.files.clean.guard.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dralafen.files.clean.guard.common.util.Logger;

import java.lang.ref.WeakReference;

public class ActivityTracker {

    public interface ForegroundCallback {
        void onForeground();

        void onBackground(Activity activity);
    }

    private Logger logger = Logger.getLogger(getClass());

    private static volatile ActivityTracker instance;

    /**
     * Double-checked locking: the volatile field makes the first check safe without the lock, and
     * the second check inside the lock stops two threads from each creating an instance.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Weak so the tracker never keeps a finished activity alive; get() can return null once it is
     * collected.
     */
    public WeakReference<Activity> currentActivity;

    private ActivityTracker() {
    }

    /**
     * Only one listener is held; setting it replaces the one before, and null turns notifications
     * off.
     */
    public ForegroundCallback foregroundCallback;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public final void onActivityStarted(Activity activity) {
            // Moving from activity A to B starts B (count 2) before A stops (count 1), so the
            // count never reaches 0 and no background event is sent in between.
            startedCount += 1;
            if (startedCount == 1) {
                foreground = FOREGROUND;
                if (foregroundCallback != null) {
                    foregroundCallback.onForeground();
                }
            }
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            if (activity != null) {
                if (currentActivity != null) {
                    // Clears the old reference before replacing it, so anything still holding that
                    // WeakReference sees null as well.
                    currentActivity.clear();
                }
                currentActivity = new WeakReference<>(activity);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
            startedCount -= 1;
            if (startedCount == 0) {
                foreground = BACKGROUND;
                if (foregroundCallback != null) {
                    foregroundCallback.onBackground(activity);
                }
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    };


    /**
     * Started minus stopped activities seen since registration; activities already started before
     * registration are not counted.
     */
    private int startedCount = 0;

    private int foreground = BACKGROUND;

    private static final int BACKGROUND = 0;

    private static final int FOREGROUND = 1;

    public final boolean isForeground() {
        return foreground == FOREGROUND;
    }
}
