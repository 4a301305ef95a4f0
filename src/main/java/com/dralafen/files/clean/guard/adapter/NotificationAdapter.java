/*
 * Shows a snapshot of notification items. setData copies the given items into the adapter's own
 * list and redraws, and each bind fills a row from one item, looking up the icon by the item's
 * package name. Click handling for the row and for the button is built anew at each bind, and each
 * handler is given the holder and the position at that bind.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.NotificationItem;
import com.dralafen.files.clean.guard.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of other apps' notifications: app icon, title, text and a clean button. A tap on the row or
 * on the button goes to listener.onItemClick with the row's position.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<NotificationItem> items = new ArrayList<>();
    public OnItemClickListener listener;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NotificationItem> data) {
        // Clearing first makes the new items replace the old ones rather than append to them;
        // later changes to the caller's list don't show here.
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        // The icon is fetched from PackageUtil on every bind; nothing is stored on the item.
        holder.icon.setImageDrawable(PackageUtil.getAppIcon(context, item.packageName));
        holder.title.setText(item.title);
        holder.content.setText(item.content);
        holder.itemView.setOnClickListener(new NotificationItemClickListener(holder, position));
        holder.button.setOnClickListener(new NotificationButtonClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Back reference to the adapter that created this holder, passed in by onCreateViewHolder.
         */
        final NotificationAdapter adapter;
        final ImageView icon;
        final TextView title;
        final TextView content;
        final Button button;

        NotificationViewHolder(NotificationAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            icon = view.findViewById(R.id.item_notification_icon);
            title = view.findViewById(R.id.item_notification_title);
            content = view.findViewById(R.id.item_notification_content);
            button = view.findViewById(R.id.item_notification_clean);
        }
    }
}
