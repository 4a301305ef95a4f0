package com.dralafen.files.clean.guard.adapter;

import android.view.View;

import com.dralafen.files.clean.guard.model.CleanModel;

/**
 * Flips the selected flag of its captured CleanModel and rebinds the whole adapter. It then tells
 * listener, if one is set, so the listener reads the new state.
 */
final class CleanAppSelectListener implements View.OnClickListener {

    private final CleanAdapter.CleanAppViewHolder holder;
    private final CleanModel model;

    @Override
    public void onClick(View v) {
        model.selected = !model.selected;
        holder.adapter.notifyDataSetChanged();

        if (holder.adapter.listener != null) {
            holder.adapter.listener.onSelectionChanged();
        }
    }

    CleanAppSelectListener(CleanAdapter.CleanAppViewHolder holder, CleanModel model) {
        this.holder = holder;
        this.model = model;
    }
}
