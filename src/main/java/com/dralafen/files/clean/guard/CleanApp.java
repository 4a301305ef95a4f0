/*
 * Registers itself for the static getter, hands the application to two context holders used
 * elsewhere, registers the activity tracker's lifecycle callbacks and initialises the ad router.
 */
package com.dralafen.files.clean.guard;

import android.app.Application;

import com.dralafen.files.clean.guard.ad.AdProviderRouter;
import com.dralafen.files.clean.guard.common.lifecycle.ActivityTracker;
import com.dralafen.files.clean.guard.manager.AppContextHolder;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.tencent.mmkv.MMKV;

/**
 * Application entry. MMKV is initialised first, because activities read it from their onCreate.
 */
public class CleanApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    private static CleanApp instance;

    public static CleanApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        StatsReporter.SceneHolder.getInstance().context = this;
        AppContextHolder.getInstance().context = this;
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance().lifecycleCallbacks);
        AdProviderRouter.getInstance().init(this);
    }
}
