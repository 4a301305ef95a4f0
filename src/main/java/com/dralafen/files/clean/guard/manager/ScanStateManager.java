package com.dralafen.files.clean.guard.manager;

import com.tencent.mmkv.MMKV;

/**
 * Remembers when each tool last finished (1 speed, 2 battery, 3 clean, 4 cool, 9 deep speed). A
 * tool counts as done for {@link #DONE_WINDOW} ms after that, across restarts.
 */
public final class ScanStateManager {
    public static final long DONE_WINDOW = 5 * 60 * 1000L;
    private static final ScanStateManager instance = new ScanStateManager();

    public static ScanStateManager getInstance() {
        return instance;
    }

    public boolean isDone(int type) {
        long doneAt = MMKV.defaultMMKV().decodeLong("scan_done_time_" + type, 0);
        long elapsed = System.currentTimeMillis() - doneAt;
        return doneAt > 0 && elapsed >= 0 && elapsed < DONE_WINDOW;
    }

    public void markDone(int type) {
        MMKV.defaultMMKV().encode("scan_done_time_" + type, System.currentTimeMillis());
    }
}
