package com.dralafen.files.clean.guard.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.ad.refresh.AdListHolder;
import com.dralafen.files.clean.guard.common.ad.model.PushNewsModel;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows of one channel; a tap opens the article in WebActivity. The ads placed in the list are
 * kept in adHolder.
 */
public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    /** Receives the news a load hands on (a List of PushNewsModel, null on failure). */
    public interface OnNewsLoadedListener {
        void onResult(Object news);
    }

    public OnNewsLoadedListener listener;
    public final List<PushNewsModel> dataList = new ArrayList<>();
    public final AdListHolder adHolder = new AdListHolder();

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        PushNewsModel model = dataList.get(position);
        holder.title.setText(model.getTitle());
        holder.info.setText(TextUtils.isEmpty(model.getAuthor()) ? model.getSource() : model.getAuthor() + " " + model.getSource());
        if (model.getImages() != null && model.getImages().size() > 0) {
            ImageLoader.load(model.getImages().get(0), holder.image);
        } else {
            ImageLoader.load(model.getImageUrl(), holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            WebActivity.start(v.getContext(), model.getUrl(), model.getTitle());
            AdManager.getInstance().onLinkOpened();
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static final class NewsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView info;

        NewsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_news_image);
            title = itemView.findViewById(R.id.item_news_title);
            info = itemView.findViewById(R.id.item_news_info);
        }
    }
}
