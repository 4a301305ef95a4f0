package com.dralafen.files.clean.guard.common;

/**
 * Callback shapes shared across the app. The no-argument completion callback is
 * common.callback.RequestCallback.
 */
public final class CommonCallbacks {

    /**
     * Receives the result of a task; callers cast it to the type the task hands on.
     */
    public interface ResultCallback {
        void onResult(Object result);
    }
}
