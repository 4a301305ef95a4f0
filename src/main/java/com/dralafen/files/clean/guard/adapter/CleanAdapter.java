/*
 * Shows a flat list of CleanModel rows using one layout. Binding is split into the static bindRow
 * and iconOf so that CacheAdapter can draw its item rows the same way. The list is the caller's
 * own, kept by reference and read on each bind. Click handlers for the row and its check mark are
 * built anew at each bind around that holder and model.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Selectable rows of CleanModel: a tap on the row goes to itemClickListener, a tap on the check
 * mark flips the row's selection and tells listener.
 */
public class CleanAdapter extends RecyclerView.Adapter<CleanAdapter.CleanAppViewHolder> {

    public interface CleanAdapterListener {
        void onSelectionChanged();
    }

    public interface ItemClickListener {
        void onItemClick(CleanModel model);
    }

    public static class CleanAppViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to this adapter here, but null in the holders CacheAdapter creates, so any code
         * reading it must allow for null.
         */
        CleanAdapter adapter;
        ImageView ivIcon;
        ImageView ivSelected;
        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvDesc;

        CleanAppViewHolder(CleanAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ivIcon = itemView.findViewById(R.id.item_clean_app_icon);
            ivSelected = itemView.findViewById(R.id.item_clean_app_selected);
            tvTitle = itemView.findViewById(R.id.item_clean_app_title);
            tvSubtitle = itemView.findViewById(R.id.item_clean_app_subtitle);
            tvDesc = itemView.findViewById(R.id.item_clean_app_desc);
        }
    }

    private final Context context;
    private List<CleanModel> data = new ArrayList<>();
    public CleanAdapterListener listener;
    public ItemClickListener itemClickListener;

    public CleanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy; null is allowed and shows no rows.
     */
    public void setData(List<CleanModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CleanAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CleanAppViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_clean_app, parent, false));
    }

    @Override
    public void onBindViewHolder(CleanAppViewHolder holder, int position) {
        CleanModel model = data.get(position);
        bindRow(context, holder, model);
        holder.itemView.setOnClickListener(new CleanAppClickListener(holder, model));
        holder.ivSelected.setOnClickListener(new CleanAppSelectListener(holder, model));
    }

    /** Also binds CacheAdapter's item rows, which use the same layout. */
    static void bindRow(Context context, CleanAppViewHolder holder, CleanModel model) {
        holder.ivIcon.setImageDrawable(iconOf(context, model));
        holder.tvTitle.setText(model.title);
        holder.tvSubtitle.setText(model.subtitle);
        // GONE rather than INVISIBLE, so a null or empty subtitle takes up no space in the row.
        holder.tvSubtitle.setVisibility(TextUtils.isEmpty(model.subtitle) ? View.GONE : View.VISIBLE);
        holder.tvDesc.setText(model.desc);
        holder.ivSelected.setImageResource(model.selected ? R.drawable.clean_app_selected : R.drawable.clean_app_unselect);
    }

    /** The row's own drawable, else the app's or APK's icon, else a picture for its type. */
    static Drawable iconOf(Context context, CleanModel model) {
        // Tried in this order: the row's own drawable, then a package or APK icon by type, then a
        // fixed picture.
        if (model.drawable != null) {
            return model.drawable;
        }
        // Types 0 and 4 must carry an AppInfo in data and type 1 an ApkInfo; any other object
        // there throws ClassCastException.
        if (model.type == 0 || model.type == 4) {
            return PackageUtil.getAppIcon(context, ((AppInfo) model.data).packageName);
        } else if (model.type == 1) {
            ApkInfo info = (ApkInfo) model.data;
            // The APK icon is loaded once and stored on the ApkInfo, so later binds of that row
            // reuse it.
            if (info.icon == null) {
                info.icon = PackageUtil.loadApkIcon(context, info);
            }
            return info.icon;
        }
        // Type 3 gets the ad picture; every other type left over, such as 2, gets the video
        // picture.
        return context.getResources().getDrawable(model.type == 3 ? R.drawable.clean_cache_ad : R.drawable.ic_video);
    }

    @Override
    public int getItemCount() {
        // Guards the null list that setData accepts.
        return data == null ? 0 : data.size();
    }
}
