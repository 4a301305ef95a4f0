package com.dralafen.files.clean.guard.manager;

import com.tencent.mmkv.MMKV;

/**
 * The one-time guide offered on leaving the main screen the first time; once dismissed it stays
 * off.
 */
public final class CleanGuideManager {
    private static final CleanGuideManager instance = new CleanGuideManager();

    public static CleanGuideManager getInstance() {
        return instance;
    }

    public boolean isActive() {
        return !MMKV.defaultMMKV().decodeBool("clean_guide_dismissed", false);
    }

    public void dismissGuide() {
        MMKV.defaultMMKV().encode("clean_guide_dismissed", true);
    }
}
