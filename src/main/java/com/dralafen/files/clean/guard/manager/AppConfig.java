package com.dralafen.files.clean.guard.manager;

import android.content.pm.ApplicationInfo;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.model.RemoteConfig;

/**
 * The app's switches, read from the bundled {@link RemoteConfig}. The lock and premium gates keep
 * the values the config gives them: locked and not premium unless it says otherwise.
 */
public final class AppConfig {
    private static AppConfig instance;
    public final RemoteConfig config;

    private AppConfig() {
        config = RemoteConfig.getInstance();
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public boolean isLocked() {
        return config.locked;
    }

    public boolean isPremium() {
        return config.premium;
    }

    public boolean isAdBlocked() {
        return config.adBlocked;
    }

    public boolean isAppItemHidden() {
        return config.appItemHidden;
    }

    // Debuggable builds only.
    public boolean isDebug() {
        return (CleanApp.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
