/*
 * Lists WechatCacheModel entries as selectable rows that show a title, a check image, and an
 * optional subtitle and description. Tapping a row flips that model's selected flag and rebinds
 * every row so the check images match. It then tells the selection listener, which can read the
 * updated models from items.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public final class WechatAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public static class WechatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_clean_app_selected)
        public ImageView ivSelected;
        @BindView(R.id.item_clean_app_title)
        public TextView tvTitle;
        @BindView(R.id.item_clean_app_desc)
        public TextView tvDesc;
        @BindView(R.id.item_clean_app_subtitle)
        public TextView tvSubtitle;

        private Context context;

        public WechatViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }
    }

    private Context context;
    private LayoutInflater inflater;

    public List<WechatCacheModel> items;
    /**
     * Optional; onClick checks it for null before calling it.
     */
    public SelectionListener listener;

    public WechatAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wechat_clean, parent, false);
        // Every row routes taps to this adapter's onClick, which finds the row's model through the
        // tag set in onBindViewHolder.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        return new WechatViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WechatViewHolder viewHolder = (WechatViewHolder) holder;
        WechatCacheModel cacheModel = items.get(position);

        // Tagging on every bind keeps a recycled row pointing at the model it now shows, not the
        // one it was first bound to.
        viewHolder.itemView.setTag(cacheModel);

        viewHolder.tvTitle.setText(cacheModel.title);

        if (cacheModel.selected) {
            viewHolder.ivSelected.setImageResource(R.drawable.clean_app_selected);
        } else {
            viewHolder.ivSelected.setImageResource(R.drawable.clean_app_unselect);
        }

        // An empty or null subtitle or description hides its view with GONE so it takes no space.
        // A non-empty value sets the text and makes the view visible again, which a recycled row
        // needs after an earlier row hid it.
        if (TextUtils.isEmpty(cacheModel.subtitle)) {
            viewHolder.tvSubtitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvSubtitle.setText(cacheModel.subtitle);
            viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(cacheModel.desc)) {
            viewHolder.tvDesc.setVisibility(View.GONE);
        } else {
            viewHolder.tvDesc.setText(cacheModel.desc);
            viewHolder.tvDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object != null && object instanceof WechatCacheModel) {
            WechatCacheModel model = (WechatCacheModel) object;
            // The flag changes on the shared model itself, so the next bind draws the new check
            // image; for example, a selected row becomes unselected and shows clean_app_unselect.
            // notifyDataSetChanged rebinds all rows before the listener is told.
            model.selected = !model.selected;
            notifyDataSetChanged();

            if (listener != null) {
                listener.onSelectionChanged();
            }
        }
    }
}
