package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

import com.dralafen.files.clean.guard.CleanApp;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The app's settings. Nothing fetches them from a server: they ship with the app in
 * assets/config/remote_config.json. Rates are percentages (0..100), times are milliseconds.
 */
@Keep
public class RemoteConfig {
    private static RemoteConfig instance;

    public String ttAppId;
    public String ttAppName;
    public String txAdAppId;
    public String baiduAdAppId;
    public long adCachedTime = 1800000L;
    public long adRefreshDuration = 30000L;
    public int showFinishAdRate;
    public int showExitAdRate;
    public int popupCloseMainRate;
    public boolean forcePermission;
    public boolean startPage;
    // Gates: locked until the config says otherwise, never premium without a purchase.
    public boolean locked = true;
    public boolean premium;
    public boolean adBlocked;
    public boolean appItemHidden;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = load("config/remote_config.json", RemoteConfig.class);
        }
        return instance;
    }

    public boolean showStartPage() {
        return startPage;
    }

    /**
     * Reads a bundled config asset with Gson. A missing or unreadable asset gives the defaults.
     */
    static <T> T load(String asset, Class<T> type) {
        try (Reader reader = new InputStreamReader(CleanApp.getInstance().getAssets().open(asset), "UTF-8")) {
            T config = new Gson().fromJson(reader, type);
            if (config != null) {
                return config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
