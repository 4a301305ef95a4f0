/*
 * Callback with a single signal that a request has finished.
 */
package com.dralafen.files.clean.guard.common.callback;

public interface RequestCallback {

    void onComplete();

}
