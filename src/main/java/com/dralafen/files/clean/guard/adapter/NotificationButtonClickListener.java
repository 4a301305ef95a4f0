/*
 * Forwards a tap on a notification row's button to the adapter's listener, passing the row
 * position that was fixed when this listener was built.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

final class NotificationButtonClickListener implements View.OnClickListener {

    private final NotificationAdapter.NotificationViewHolder holder;
    private final int position;

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemClick(position);
    }

    NotificationButtonClickListener(NotificationAdapter.NotificationViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
