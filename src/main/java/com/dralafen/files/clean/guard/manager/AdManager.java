package com.dralafen.files.clean.guard.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dralafen.files.clean.guard.ad.AdProviderRouter;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.render.AdBannerRender;
import com.dralafen.files.clean.guard.common.ad.render.AdCardRender;
import com.dralafen.files.clean.guard.common.ad.render.AdShowRender;
import com.dralafen.files.clean.guard.common.ad.render.ResultRender;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * The ad stack as the screens call it: the ad switch, the splash, the finish interstitial, preloads
 * and the result-page render.
 */
public final class AdManager {
    private static AdManager instance;
    /** The remote ad switch, read again on every getInstance(). Off: nothing loads or shows. */
    public boolean adEnabled;
    // Set when the app itself sends the user away (app install/uninstall, a link, a pushed news
    // item): the next finish interstitial is skipped.
    private boolean skipNextAd;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        instance.adEnabled = RemoteAdConfig.getInstance().adEnabled;
        return instance;
    }

    /**
     * Shows the splash ad over activity and runs onDone when it closes, or at once when
     * none loads.
     */
    public void showSplash(final Activity activity, final Runnable onDone) {
        final AdPositionSlot slot = AdPositionSlot.get(AdPosition.SPLASH);
        slot.load(activity, () -> {
            final AdHolder holder = slot.takeHolder();
            AdBannerRender render = holder == null ? null : AdProviderRouter.getInstance().getSplashRender(holder.adModel);
            if (render == null || activity.isFinishing()) {
                onDone.run();
                return;
            }
            holder.setListener(new CloseListener(() -> {
                holder.reset();
                onDone.run();
            }));
            RelativeLayout container = new RelativeLayout(activity);
            activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            render.renderInto(holder.adModel, container);
        });
    }

    /**
     * Shows the loaded finish interstitial over activity. True when it shows; its
     * close then posts AdCloseEvent type 1, on which the screen shows its result.
     */
    public boolean showInterstitial(Activity activity) {
        AdPositionSlot slot = AdPositionSlot.get(AdPosition.INTERSTITIAL);
        if (skipNextAd) {
            skipNextAd = false;
            return false;
        }
        final AdHolder holder = slot.takeHolder();
        if (holder == null) {
            slot.preload();
            return false;
        }
        AdShowRender render = AdProviderRouter.getInstance().getInterstitialRender(activity, holder.adModel);
        holder.setListener(new CloseListener(() -> {
            holder.reset();
            EventBus.getDefault().post(new AdCloseEvent(1));
        }));
        if (render == null || !render.show(activity, holder.adModel)) {
            holder.reset();
            return false;
        }
        return true;
    }

    /** Whether a finish interstitial could show now. */
    public boolean canShow(Context context) {
        return AdPositionSlot.get(AdPosition.INTERSTITIAL).isReady();
    }

    /** Loads the finish ads (interstitial and result card) ahead. */
    public void preloadAd() {
        AdPositionSlot.get(AdPosition.INTERSTITIAL).preload();
        AdPositionSlot.get(AdPosition.FINISH).preload();
    }

    /** A tool screen opens: its short card and finish ads are loaded ahead. */
    public void refresh() {
        AdPositionSlot.get(AdPosition.APP_COMMON_SHORT).preload();
        preloadAd();
    }

    // A tool starts its job (true) or is left before finishing (false); the finish ads are
    // loaded ahead when it starts. The screens set this under the names below.
    private void onToolJob(boolean started) {
        if (started) {
            preloadAd();
        }
    }

    public void setEnabled(boolean enabled) {
        onToolJob(enabled);
    }

    public void setBlocked(boolean blocked) {
        onToolJob(blocked);
    }

    public void setInterstitialBlocked(boolean blocked) {
        onToolJob(blocked);
    }

    public void setInterstitialEnabled(boolean enabled) {
        onToolJob(enabled);
    }

    public void setPreloadEnabled(boolean enabled) {
        onToolJob(enabled);
    }

    public void setCleanAdReady(boolean ready) {
        onToolJob(ready);
    }

    public void setSkipNextAd(boolean skip) {
        skipNextAd = skip;
    }

    public void setPushNewsOpened(boolean opened) {
        skipNextAd = opened;
    }

    public void onLinkOpened() {
        skipNextAd = true;
    }

    /** The render of a result-page ad row; null when its network has none. */
    public ResultRender getResultRender(AdData data) {
        AdCardRender render = AdProviderRouter.getInstance().getResultRender(data);
        return render == null ? null : new ResultRender(render);
    }

    /** Runs onClose when the ad closes; shows and clicks are reported by the SDK callbacks. */
    private static final class CloseListener implements AdHolder.AdHolderListener {
        private final Runnable onClose;

        CloseListener(Runnable onClose) {
            this.onClose = onClose;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdClose() {
            onClose.run();
        }
    }
}
