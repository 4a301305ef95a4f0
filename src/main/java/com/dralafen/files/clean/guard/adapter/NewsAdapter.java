package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.ad.AdProviderRouter;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdListHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.PushNewsModel;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.util.ImageLoader;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.util.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News rows of one channel; a tap opens the article in WebActivity. After each loaded page comes one
 * ad row of the news position, its taken holder kept in adHolder.
 */
public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

    /** Receives the news a load hands on (a List of PushNewsModel, null on failure). */
    public interface OnNewsLoadedListener {
        void onResult(Object news);
    }

    public OnNewsLoadedListener listener;
    public final List<PushNewsModel> dataList = new ArrayList<>();
    public final AdListHolder adHolder = new AdListHolder();
    /** The news rows before each ad row, by its holder in adHolder.items. */
    private final Map<AdHolder, Integer> adRows = new HashMap<>();
    /** The view rendered for each ad row, reused when the row is bound again. */
    private final Map<AdHolder, View> adViews = new HashMap<>();

    /** Places a ready news ad after the rows loaded so far; none while ads are off or none is ready. */
    public void loadAd(Context context) {
        AdPositionSlot slot = AdPositionSlot.get(AdPositionSlot.AdPosition.NEWS);
        slot.load(context, () -> {
            AdHolder ad = slot.takeHolder();
            if (ad == null || ad.adModel == null) {
                return;
            }
            adRows.keySet().retainAll(adHolder.items);
            adViews.keySet().retainAll(adHolder.items);
            adRows.put(ad, dataList.size());
            adHolder.items.add(ad);
            notifyDataSetChanged();
        });
    }

    /** The news index at an adapter position, or -1 - n for the n-th ad row. */
    private int indexAt(int position) {
        for (int i = 0; i < adHolder.items.size(); i++) {
            int row = adRows.get(adHolder.items.get(i)) + i;
            if (row >= position) {
                return row == position ? -1 - i : position - i;
            }
        }
        return position - adHolder.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return indexAt(position) < 0 ? 1 : 0;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            FrameLayout row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NewsHolder(row);
        }
        return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        int index = indexAt(position);
        if (index < 0) {
            bindAd((ViewGroup) holder.itemView, adHolder.items.get(-1 - index));
            return;
        }
        PushNewsModel model = dataList.get(index);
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

    /**
     * Puts the ad's view into its row, rendered once per ad: rendering again would register and
     * report the ad again. Shows and clicks are reported as ad_news_show / ad_news_click.
     */
    private void bindAd(ViewGroup row, AdHolder holder) {
        row.removeAllViews();
        View view = adViews.get(holder);
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            row.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        AdData ad = holder.adModel;
        Map<String, String> map = new HashMap<>();
        map.put("ad_type", String.valueOf(ad.type));
        AdCardRender render = AdProviderRouter.getInstance().getNewsRender(ad);
        view = render == null ? null : render.createView(row.getContext(), ad, new AdListenerAdapter() {
            @Override
            public void onAdShow() {
                EventReporter.report(row.getContext(), "ad_news_show", map);
            }

            @Override
            public void onAdClick() {
                EventReporter.report(row.getContext(), "ad_news_click", map);
            }
        });
        if (view != null) {
            adViews.put(holder, view);
            row.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + adHolder.items.size();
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
