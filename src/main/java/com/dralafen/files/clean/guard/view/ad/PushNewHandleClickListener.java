package com.dralafen.files.clean.guard.view.ad;

import android.view.View;

import com.dralafen.files.clean.guard.activity.setting.WebActivity;

/**
 * Created by PushNewHandleView for itself; holds that view. A click opens the shown item's article.
 */
final class PushNewHandleClickListener implements View.OnClickListener {

    private final PushNewHandleView view;

    PushNewHandleClickListener(PushNewHandleView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WebActivity.start(view.getContext(), view.model.getUrl(), view.model.getTitle());
    }
}
