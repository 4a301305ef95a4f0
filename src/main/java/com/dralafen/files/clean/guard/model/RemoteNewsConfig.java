package com.dralafen.files.clean.guard.model;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The news tabs and the news server address, bundled in assets/config/remote_news_config.json.
 */
@Keep
public class RemoteNewsConfig {
    private static RemoteNewsConfig instance;

    public List<NewsTabsModel> newsTabs = new ArrayList<>();
    // Base address the news loader fetches pages from, e.g. http://127.0.0.1:8765
    public String newsServerUrl;

    public static synchronized RemoteNewsConfig getInstance() {
        if (instance == null) {
            instance = RemoteConfig.load("config/remote_news_config.json", RemoteNewsConfig.class);
        }
        return instance;
    }
}
