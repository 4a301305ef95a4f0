package com.dralafen.files.clean.guard.view.ad;

import android.view.View;

/**
 * Created by PushNewHandleView for itself; holds that view.
 */
final class PushNewHandleClickListener implements View.OnClickListener {

    private final PushNewHandleView view;

    PushNewHandleClickListener(PushNewHandleView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {

    }
}
