package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import com.dralafen.files.clean.guard.model.CleanModel;

/**
 * Click handler for one CleanModel row. It passes that model to the adapter's itemClickListener and
 * does nothing when none is set.
 */
final class CleanAppClickListener implements View.OnClickListener {

    private final CleanAdapter.CleanAppViewHolder holder;
    private final CleanModel model;

    @Override
    public void onClick(View v) {
        if (holder.adapter.itemClickListener != null) {
            holder.adapter.itemClickListener.onItemClick(model);
        }
    }

    CleanAppClickListener(CleanAdapter.CleanAppViewHolder holder, CleanModel model) {
        this.holder = holder;
        this.model = model;
    }
}
