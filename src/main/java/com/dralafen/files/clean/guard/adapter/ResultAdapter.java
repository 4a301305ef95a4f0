/*
 * Shows a result screen as a RecyclerView list that mixes header, content and ad rows, all kept in
 * the one items list in display order. getItemViewType picks a row kind from each item's class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Content rows
 * carry their item as a view tag, so onClick can hand it to the listener. Ad rows are drawn by the
 * ResultRender that AdManager returns and reuse the last rendered view. SpacingItemDecoration adds
 * margins around rows.
 */
package com.dralafen.files.clean.guard.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.render.ResultRender;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.view.ad.ResultCardAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultHeadView;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder treats any value other than
     * content or ad as a header.
     */
    public static final int TYPE_HEAD = 0x01;
    public static final int TYPE_CONTENT = 0x02;
    public static final int TYPE_AD = 0x03;

    /**
     * Receives ad show and click events and content row taps; every call site checks the adapter's
     * listener field for null first, so leaving it unset just drops these events.
     */
    public interface ResultActionListener {
        void onAdClicked();
        void onAdShown();
        void onItemClicked(ContentItem item);
    }

    public static final class HeadItem {
        public String title;
        public Drawable icon;
        public String subtitle;
    }

    public static final class ContentItem {
        public CharSequence title;
        public int iconRes;
        public int actionTextRes;
        public int position;
    }

    public static final class AdItem {
        public AdData adModel;
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * Rows in display order, each read by its class as a HeadItem, ContentItem or AdItem; callers
     * that change the list must notify the adapter themselves.
     */
    public List<Object> items;
    public ResultActionListener listener;
    /** The last ad rendered and its view, reused when its row is bound again. */
    private AdData renderedAd;
    private View renderedView;

    public ResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View view = inflater.inflate(R.layout.item_result_content, parent, false);
            // Both the row and its action button send clicks to this adapter's onClick through
            // DotOnclickListener; these listeners are set once per holder, and the item they act
            // on comes from the tag set at bind time.
            view.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

            ContentViewHolder holder = new ContentViewHolder(view);
            holder.buttonAction.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            return holder;
        } else if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.item_result_ad, parent, false);
            return new AdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_result_head, parent, false);
            return new HeadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType having given this holder the type that matches
        // the item's class; an object of any other class is left unbound.
        Object object = items.get(position);
        if (object instanceof ContentItem) {
            ContentItem item = (ContentItem) object;
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.ivIcon.setImageResource(item.iconRes);
            contentViewHolder.tvTitle.setText(item.title);
            contentViewHolder.buttonAction.setText(item.actionTextRes);

            // Both views get the current item as their tag, so a recycled holder's clicks report
            // the item it now shows rather than one captured when the holder was made.
            contentViewHolder.itemView.setTag(item);
            contentViewHolder.buttonAction.setTag(item);
        } else if (object instanceof AdItem) {
            AdItem item = (AdItem) object;
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            if (item != null) {
                ResultCardAdView adView = adViewHolder.mAdView;
                AdData adModel = item.adModel;
                // A fresh listener is built on every bind; only an ad's first render takes it. It
                // reads the adapter's listener field when an event fires, so a listener set after
                // binding is still reached.
                AdListenerAdapter adListener = new AdListenerAdapter() {
                    @Override
                    public final void onAdShow() {
                        if (listener != null) {
                            listener.onAdShown();
                        }
                    }

                    @Override
                    public final void onAdClick() {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }
                };
                // The container is cleared first so a recycled holder never keeps another row's
                // ad; if no render is found or it yields no view, the container stays empty.
                if (adModel != null) {
                    adView.removeAllViews();
                    ResultRender resultRender = AdManager.getInstance().getResultRender(adModel);
                    if (resultRender != null) {
                        // One view per ad: rendering again would register and report the ad again.
                        if (adModel != renderedAd) {
                            // renderedAd is recorded before the render result is known, so if
                            // render returns null, later binds of the same ad skip rendering and
                            // add nothing.
                            renderedAd = adModel;
                            renderedView = resultRender.render(adView.context, adModel, adListener);
                        }
                        View view = renderedView;
                        if (view != null) {
                            // Detach the rendered ad view from any previous container before adding it
                            ViewGroup parent = (ViewGroup) view.getParent();
                            if (parent != null) {
                                parent.removeView(view);
                            }
                            // The ad view takes the full width and the height of its rendered
                            // content; the card is made visible only here, once a view has
                            // actually been attached.
                            adView.addView(view, new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else if (object instanceof HeadItem) {
            HeadItem item = (HeadItem) object;
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.headView.setTitle(item.title);
            headViewHolder.headView.setSubtitle(item.subtitle);
            // A null icon leaves the head view's current icon as it is.
            if (item.icon != null) {
                headViewHolder.headView.setIcon(item.icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Any item that is neither content nor ad is reported as a header, and this value decides the
     * layout that onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof ContentItem) {
            return TYPE_CONTENT;
        } else if (object instanceof AdItem) {
            return TYPE_AD;
        } else {
            return TYPE_HEAD;
        }
    }

    /**
     * Shared by content rows and their action buttons; both carry the same ContentItem tag, so
     * either tap gives one onItemClicked call, and taps on views without such a tag are ignored.
     */
    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (object != null && object instanceof ContentItem) {
            ContentItem item = (ContentItem) object;
            if (listener != null) {
                listener.onItemClicked(item);
            }
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_result_icon)
        ImageView ivIcon;
        @BindView(R.id.item_result_title)
        TextView tvTitle;
        @BindView(R.id.item_result_action)
        Button buttonAction;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_result_head_view)
        CleanResultHeadView headView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_view)
        ResultCardAdView mAdView;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gives each row a margin of 10 dp, converted to pixels, on its left, top and right sides, and
     * a bottom margin only on the first and last rows.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingItemDecoration(Context context) {
            spacing = DensityUtil.dpToPx(context, 10.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with S as the spacing and three rows: row 0 gets S on all sides, row 1 gets
            // S, S, S, 0, and row 2, being last, gets S all round. The gap between rows 0 and 1 is
            // then 2S, and between rows 1 and 2 it is S. A single row takes the position 0 branch.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(spacing, spacing, spacing, spacing);
            } else if (position == parent.getAdapter().getItemCount() -1) {
                outRect.set(spacing, spacing, spacing, spacing);
            } else {
                outRect.set(spacing, spacing, spacing, 0);
            }
        }
    }
}
