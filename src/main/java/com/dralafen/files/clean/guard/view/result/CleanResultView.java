/*
 * Result list shown after a clean, built on a vertical RecyclerView. Its items are a header taken
 * from XML attributes, an optional FINISH-slot ad, and up to four recommendation cards chosen by
 * the result type and by which permissions are missing. buildItems rebuilds the whole list each
 * time it runs: from setType, and again from AdShowCallback once an ad arrives. showWithAd makes
 * the view visible and starts the ad request, and releaseAd drops the ad. Card clicks come back
 * through the adapter listener; each is reported and then opens another screen, finishing the
 * hosting Activity.
 */
package com.dralafen.files.clean.guard.view.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.adapter.ResultAdapter;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleanResultView extends RelativeLayout implements ResultAdapter.ResultActionListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Logger logger = Logger.getLogger(getClass());

    private Context context;
    private ResultAdapter adapter;
    private ResultAdapter.HeadItem headerItem;
    /**
     * Package-private so AdShowCallback can fill them; a non-null adData is what makes buildItems
     * add the ad item, and it also gates both ad event reports.
     */
    AdHolder adHolder;
    AdData adData;
    private int resultType;
    /**
     * Card action waiting on the storage permission: 2 replays openWechatClean, 3 replays
     * openVideoClean; read by resumePending.
     */
    private int pendingAction;
    /**
     * Set by showWithAd and cleared by whichever of AdShowCallback.onComplete or releaseAd runs
     * first, so each request's outcome is reported once.
     */
    boolean adRequested = false;

    public CleanResultView(Context context) {
        super(context);
        init(context, null);
    }

    public CleanResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CleanResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // attachToRoot is true so the layout's children become this view's children;
        // ButterKnife.bind then finds mRecyclerView among them, and everything below needs it
        // bound.
        LayoutInflater.from(context).inflate(R.layout.view_clean_result, this, true);

        ButterKnife.bind(this, this);

        // Created even when no attributes are given, so buildItems always has a header as its
        // first item.
        headerItem = new ResultAdapter.HeadItem();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.clean_result_view);
            if (typedArray != null) {
                // Without attrs the header fields stay unset.
                String title = typedArray.getString(R.styleable.clean_result_view_clean_result_title);
                String subtitle = typedArray.getString(R.styleable.clean_result_view_clean_result_subtitle);
                Drawable icon = typedArray.getDrawable(R.styleable.clean_result_view_clean_result_icon);
                headerItem.title = title;
                headerItem.subtitle = subtitle;
                headerItem.icon = icon;
                typedArray.recycle();
            }
        }

        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(new ResultAdapter.SpacingItemDecoration(context));

        adapter = new ResultAdapter(context);
        // The listener is this view, which is how card clicks and ad events reach onItemClicked,
        // onAdClicked and onAdShown.
        adapter.listener = this;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds at once; the type only decides which cards are left out (6 drops the notification
     * card, 4 the wechat card, 5 the video card).
     */
    public void setType(int type) {
        this.resultType = type;
        buildItems();
    }

    public static void preloadAd() {
        AdPositionSlot.get(AdPositionSlot.AdPosition.FINISH).preload();
    }

    /**
     * Works whether or not an ad arrived: the holder is reset and both ad fields are cleared, so
     * later rebuilds and ad reports see no ad; if the request is still open, its outcome is
     * reported as false and the flag cleared, so a late AdShowCallback ignores it.
     */
    public final void releaseAd() {
        if (null != adHolder) {
            adHolder.reset();
            adHolder = null;
            adData = null;
        }

        // 记录是否有广告给到用户
        if (adRequested) {
            adRequested = false;
            AdStatsReporter.report(6, false);
        }
    }

    /**
     * Builds a fresh list and replaces the adapter's contents wholesale, so repeated calls never
     * duplicate items. The order is header, ad, then cards by position 0 to 3; position is the key
     * onItemClicked switches on. Example: type 5 on API 26 with notifications disabled gives
     * header, notification card (0), permission card (1), wechat card (2), and no video card.
     */
    final void buildItems() {
        List items = new ArrayList<>();

        // add header
        items.add(headerItem);

        // add Ad
        if (adData != null) {
            ResultAdapter.AdItem adItem = new ResultAdapter.AdItem();
            adItem.adModel = adData;
            items.add(adItem);
        }

        // add recommend
        if (resultType != 6) {
            // notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                &&
                !NotificationPermissionChecker.isEnabled(context)) {
                ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
                item.title = Html.fromHtml("\u53d1\u73b0<font color='#ff0000'>\u70e6\u4eba\u901a\u77e5</font>\u6ca1\u6709\u6e05\u7406");
                item.iconRes = R.drawable.result_recommend_notification;
                item.position = 0;
                item.actionTextRes = R.string.notification_demo_clean_now;
                items.add(item);
            }
        }

        // hasPermission starts true and is ANDed with each check that applies: usage access only
        // on API 21+ where supported, notification access only on API 18+, float window always;
        // any one missing adds the settings card.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && PermissionUtils.isUsageSupported(context)) {
            hasPermission = PermissionUtils.isUsageGranted(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hasPermission = hasPermission && NotificationPermissionChecker.isEnabled(context);
        }
        hasPermission = hasPermission && FloatWindowPermissionHelper.isGranted(context);
        if (!hasPermission) {
            ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
            item.title = Html.fromHtml("\u7531\u4e8e\u7cfb\u7edf\u9650\u5236\uff0c\u5783\u573e<font color='#ff0000'>\u65e0\u6cd5\u53ca\u65f6\u6e05\u7406</font>");
            item.iconRes = R.drawable.result_recommend_permission;
            item.position = 1;
            item.actionTextRes = R.string.result_recommend_action_setting;
            items.add(item);
        }

        if (resultType != 4) {
            ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
            item.title = Html.fromHtml("\u7f13\u5b58\u592a\u591a\uff0c<font color='#ff0000'>\u5fae\u4fe1\u65e0\u6cd5\u987a\u7545\u804a\u5929</font>");
            item.iconRes = R.drawable.result_recommend_wechat;
            item.position = 2;
            item.actionTextRes = R.string.notification_demo_clean_now;
            items.add(item);
        }

        if (resultType != 5) {
            ResultAdapter.ContentItem item = new ResultAdapter.ContentItem();
            item.title = Html.fromHtml("\u7f13\u5b58\u592a\u591a\uff0c\u770b\u89c6\u9891\u4f1a<font color='#ff0000'>\u5361\u987f</font>");
            item.iconRes = R.drawable.result_recommend_video;
            item.position = 3;
            item.actionTextRes = R.string.notification_demo_clean_now;
            items.add(item);
        }

        // Refilled in place with a full change notice, since the number and kinds of items can
        // differ between builds.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        mRecyclerView.postDelayed(new RefreshTask(this), 300);
    }

    public final void showWithAd() {
        // The scroll to the top is posted 300 ms later, after the view has become visible.
        mRecyclerView.postDelayed(new ScrollToTopTask(this), 300);
        setVisibility(VISIBLE);

        // 加载广告
        adRequested = true;
        AdPositionSlot.get(AdPositionSlot.AdPosition.FINISH).load(getContext(), new AdShowCallback(this));
    }

    /**
     * Replays the card action that onItemClicked stored when the storage permission was missing;
     * any other value, including the initial 0, does nothing.
     */
    public final void resumePending() {
        if (pendingAction == 3) {
            openVideoClean();
        } else if (pendingAction == 2) {
            openWechatClean();
        }
    }

    @Override
    public final void onItemClicked(ResultAdapter.ContentItem contentItem) {
        // The constructor's context must be an Activity: it is cast here, and every branch
        // finishes it after starting the next screen.
        Activity activity = (Activity) context;
        switch (contentItem.position) {
            case 0: {
                MMKV.defaultMMKV().encode("first_notification_permission", true);
                // Click report types do not follow positions: position 0 reports 1, 1 reports 2, 2
                // reports 4, 3 reports 3.
                reportClick(1);
                Intent intent = new Intent(context, CleanNotificationActivity.class);
                context.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                reportClick(2);
                Intent intent = new Intent(context, PermissionActivity.class);
                context.startActivity(intent);
                activity.finish();
                break;
            }
            case 2: {
                reportClick(4);
                // Without the storage permission, the action is kept in pendingAction and the
                // basic permission request is shown instead; resumePending completes it later.
                if (PermissionCheckHelper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    openWechatClean();
                } else {
                    pendingAction = 2;
                    PermissionCheckHelper.requestBasicPermissions(activity);
                }
                break;
            }
            case 3: {
                reportClick(3);
                if (PermissionCheckHelper.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    openVideoClean();
                } else {
                    pendingAction = 3;
                    PermissionCheckHelper.requestBasicPermissions(activity);
                }
                break;
            }
        }
    }

    private void reportClick(int type) {
        Map<String, String> args = new HashMap<>();
        args.put("type", String.valueOf(type));
        EventReporter.report(getContext(), "result_view_click", args);
    }

    /**
     * Both open helpers finish the hosting Activity right after starting their screen, so the
     * result screen does not stay beneath it.
     */
    private void openWechatClean() {
        Intent intent = new Intent(context, CleanWechatActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    private void openVideoClean() {
        Intent intent = new Intent(context, CleanVideoActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public final void onAdClicked() {
        reportAdClick();
    }

    @Override
    public final void onAdShown() {
        // The ad on screen sends the ad_result_show event.
        reportAdShow();
    }

    /**
     * Reads adData once into a local; if no ad arrived, or after releaseAd has cleared it, nothing
     * is reported. Both ad report methods send the model's type as ad_type.
     */
    final void reportAdClick() {
        AdData ad = this.adData;
        if (ad != null && context != null) {
            Map<String, String> args = new HashMap<>();
            args.put("ad_type", String.valueOf(ad.type));
            EventReporter.report(context, "ad_result_click", args);
        }
    }

    final void reportAdShow() {
        AdData ad = this.adData;
        if (ad != null && context != null) {
            Map<String, String> args = new HashMap<>();
            args.put("ad_type", String.valueOf(ad.type));
            EventReporter.report(context, "ad_result_show", args);
        }
    }
}
