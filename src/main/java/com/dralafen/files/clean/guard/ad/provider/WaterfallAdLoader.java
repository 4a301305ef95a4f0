/*
 * Tries ad units one at a time and stops at the first that loads. loadUnit() asks AdProviderRouter
 * for a presenter, listens to it, and on error moves to the next unit through a main-thread post.
 * state is 1 while running, 2 on success, 3 when every unit failed and 4 after release(). Each
 * result that carries a platform key is reported through EventReporter, with its duration in whole
 * seconds capped at 20. Only one child presenter is alive at a time.
 */
package com.dralafen.files.clean.guard.ad.provider;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dralafen.files.clean.guard.ad.AdProviderRouter;
import com.dralafen.files.clean.guard.common.ad.AdListener;
import com.dralafen.files.clean.guard.common.ad.AdPresenter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.ad.model.AdDisplayConfig;
import com.dralafen.files.clean.guard.common.ad.model.RemoteAdUnit;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.stats.ad.ReportConfig;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 根据各个预设的广告平台,逐个加载广告数据
public final class WaterfallAdLoader extends AdPresenter implements AdListener {
    private Context context;
    private List<? extends RemoteAdUnit> units;
    private int loadIndex = 0;
    private AdPresenter currentPresenter;
    private Handler handler;
    private long startTime = 0;

    /**
     * Frees the child presenter before another unit starts or on release, so an old unit cannot
     * report into the waterfall.
     */
    private void releaseCurrent() {
        if (currentPresenter != null) {
            currentPresenter.release();
            currentPresenter = null;
        }
    }

    public WaterfallAdLoader(Context context, List<? extends RemoteAdUnit> units,
            AdDisplayConfig config) {
        super(config);
        this.context = context;
        this.units = units;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void load() {
        // A null or empty list, or ads switched off by config, fails at once with 1000000001, the
        // same code used when every unit fails.
        if (units == null || units.isEmpty() || !RemoteAdConfig.getInstance().adEnabled) {
            state = 3;
            if (listener != null) {
                listener.onAdError(null, 1000000001, null);
            }
            return;
        }
        state = 1;
        // Restarts from the first unit on every load().
        loadIndex = 0;
        loadUnit(units.get(loadIndex));
    }

    private void loadUnit(RemoteAdUnit model) {
        releaseCurrent();
        // A null unit, or network type 0, skips the unit without trying it.
        if (model != null && NetworkUtils.getNetworkType(context) != 0) {
            AdPresenter presenter =
                    AdProviderRouter.getInstance().getAdLoader(context, model, parentConfig);
            if (presenter != null) {
                // The timer restarts per unit, so reported durations cover only the current unit.
                startTime = System.currentTimeMillis();
                presenter.setListener(this);
                currentPresenter = presenter;
                currentPresenter.load();
                return;
            }
            // The router had no presenter for this unit, so the next one is tried.
            loadNext();
            return;
        }
        loadNext();
    }

    private void loadNext() {
        // After release() the waterfall ends quietly, with no error reported.
        if (state == 4) {
            return;
        }
        // Example with three units: a failure at index 2 moves to 3, which is not below 3, so the
        // whole load fails.
        loadIndex++;
        if (loadIndex < units.size()) {
            loadUnit(units.get(loadIndex));
            return;
        }
        // 所有广告平台都加载失败
        state = 3;
        if (listener != null) {
            listener.onAdError(null, 1000000001, null);
        }
    }

    @Override
    public final void onAdError(String platform, int code, String msg) {
        ReportConfig config = ReportConfig.getInstance();
        // The duration is taken before the platform check, but it is only used when a platform is
        // given.
        long duration = System.currentTimeMillis() - startTime;
        if (!TextUtils.isEmpty(platform)) {
            String eventName = config.platformNames.get(platform);
            if (TextUtils.isEmpty(eventName)) {
                eventName = "fr_" + platform;
            }
            Map<String, String> param = new HashMap();
            param.put("result", "0");
            // Example: 23500 ms becomes 23 s, which is then capped to 20.
            duration = duration / 1000; //除1000 s
            if (duration >= 20) {
                duration = 20;
            }
            String durationText = String.valueOf(duration);
            param.put("failed_d", durationText);
            param.put("failed_v", String.valueOf(Build.VERSION.SDK_INT));
            param.put("all_d", durationText);
            param.put("e_code", String.valueOf(code));

            EventReporter.report(config.context, eventName, param);
        }
        // The detailed error and network-type events are sent only with a platform and a message,
        // and only for codes other than these three.
        if (!TextUtils.isEmpty(platform)
                && !TextUtils.isEmpty(msg)
                && code != 1000000000
                && code != 1000000001
                && code != 1000000002) {
            Map<String, String> param = new HashMap();
            param.put("code", String.valueOf(code));
            param.put("msg", code + "_" + msg);
            param.put("type", String.valueOf(NetworkUtils.getNetworkType(config.context)));
            EventReporter
                    .report(config.context, "ad_error_" + platform, param);

            Map<String, String> param2 = new HashMap();
            param2.put("type", String.valueOf(NetworkUtils.getNetworkType(config.context)));
            EventReporter
                    .report(config.context, "network_type_ad_failed", param2);
        }
        if (state == 4) {  // 如果广告已被清除
            return;
        }
        // Posted instead of called directly, so the next unit starts only after the failing
        // presenter's callback has returned. loadNext() checks state again in case release() came
        // in between.
        handler.post(() -> loadNext());
    }

    @Override
    public final void onAdLoaded(AdData data) {


        ReportConfig config = ReportConfig.getInstance();
        // data.adId is the platform key here, as in AdHolder.getAdId().
        String platform = data.adId;
        long duration = System.currentTimeMillis() - startTime;
        if (!TextUtils.isEmpty(platform)) {
            String eventName = config.platformNames.get(platform);
            if (TextUtils.isEmpty(eventName)) {
                eventName = "fr_" + platform;
            }
            Map<String, String> param = new HashMap();
            param.put("result", "1");
            duration = duration / 1000;
            if (duration >= 20) {
                duration = 20;
            }
            String durationText = String.valueOf(duration);
            param.put("success_d", durationText);
            param.put("success_v", String.valueOf(Build.VERSION.SDK_INT));
            param.put("all_d", durationText);
            param.put("e_code", "1000000000");

            EventReporter.report(config.context, eventName, param);
        }


        // After release the success is still reported, but it is neither stored nor passed on.
        if (state == 4) {  // 如果广告已被清除
            return;
        }
        state = 2;
        // Kept in the AdPresenter field so the loaded data stays on the loader once loading ends.
        this.loadedData = data;
        if (listener != null) {
            listener.onAdLoaded(data);
        }
    }

    @Override
    public final void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public final void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public final void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public final void release() {
        super.release();
        // Marks the ad cleared, which ends a waterfall still in progress.
        state = 4;
        releaseCurrent();
    }
}
