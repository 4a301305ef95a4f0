package com.dralafen.files.clean.guard.manager.scan;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.event.ActivityResultEvent;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends a scan: keeps its result as the scanner's last result, tells Home to refresh its junk
 * figure and hands the result on (callback may be null).
 */
public class ScanResultKeeper implements CommonCallbacks.ResultCallback {
    private final StorageScanner scanner;
    private final CommonCallbacks.ResultCallback callback;

    public ScanResultKeeper(StorageScanner scanner, CommonCallbacks.ResultCallback callback) {
        this.scanner = scanner;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        scanner.result = (ScanResult) result;
        EventBus.getDefault().post(new ActivityResultEvent());
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
