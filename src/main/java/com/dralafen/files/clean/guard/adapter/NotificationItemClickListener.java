/*
 * Forwards a tap on a whole notification row to the adapter's listener, passing the row position
 * that was fixed when this listener was built.
 */
package com.dralafen.files.clean.guard.adapter;

import android.view.View;

final class NotificationItemClickListener implements View.OnClickListener {

    private final NotificationAdapter.NotificationViewHolder holder;
    private final int position;

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemClick(position);
    }

    NotificationItemClickListener(NotificationAdapter.NotificationViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
