/*
 * Reloads an ad for one AdPosition on a timer through AdPositionSlot, on the main looper. load()
 * starts the cycle either at once or after what is left of refreshInterval since lastRefreshTime.
 * Each loadAd() asks the slot to load with a LoadCallback, and rescheduleRefresh() posts the next
 * loadAd() after refreshInterval. pause() drops the pending message, and stop() also resets the
 * current holder. A holder given to setAdHolder() forwards its show and click events to listener.
 */
package com.dralafen.files.clean.guard.ad.refresh;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.pool.AdHolder.AdHolderListener;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.manager.StatsReporter.AdStatsReporter;

/**
 * 广告刷新计时器
 */

public final class AdRefreshTimer implements Handler.Callback, AdHolderListener{
    private AdHolder holder;
    private long refreshInterval; //刷新间隔
    private boolean running = false;
    private int attempts = 0;
    private Handler handler;
    private Logger logger = Logger.getLogger(getClass());
    AdPosition position;
    public AdListener listener;
    long lastRefreshTime;  //上次刷新时间

    public AdRefreshTimer(AdPosition position) {
        this.position = position;
        refreshInterval = RemoteConfig.getInstance().adRefreshDuration; //远程获取的刷新间隔
        // Intervals below 5000 ms fall back to 15000. Example: 3000 becomes 15000, while 5000 is
        // kept.
        if (refreshInterval < 5000) {
            refreshInterval = 15000;
        }
        // With 0, the first load() computes a negative diff and loads at once.
        lastRefreshTime = 0;
        handler = new Handler(Looper.getMainLooper(), this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every message handled here, whatever its what, triggers a load.
        loadAd();
        return false;
    }

    public interface AdListener {

        void onAdLoaded(AdHolder holder);

        void onAdShow();

        void onAdClick();
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onAdClose() {
    }

    /**
     * Only these three positions send stats; any other position reports nothing.
     */
    void reportStats(boolean success) {
        if (position == AdPosition.APP_HOME) {
            AdStatsReporter.report(9, success);
        } else if (position == AdPosition.LOCK) {
            AdStatsReporter.report(8, success);
        }else if (position == AdPosition.APP_COMMON_SHORT) {
            AdStatsReporter.report(10, success);
        }
    }

    public void setAdHolder(AdHolder h) {
        holder = h;
        if (holder != null) {
            // Attaching the listener marks the holder used, so AdHolder.isAvailable() turns false
            // for it.
            holder.setListener(this);
        }
    }

    /** 启动计时器 */
    public void load() {
        if (running) { //已经启动
            return;
        }
        running = true;
        attempts = 0;
        // Example: lastRefreshTime 100000, interval 15000 and now 110000 give 5000, so the load
        // runs 5 s later.
        long diff = lastRefreshTime + refreshInterval - System.currentTimeMillis();
        if (diff > 0) { //如果在刷新间隔内,则直接设置一定时间后,启动刷新
            // Clears an earlier pending refresh so only one is queued.
            handler.removeMessages(0); // 清空之前发出的任务
            handler.sendEmptyMessageDelayed(0, diff);
        } else {
            loadAd();
        }
    }

    /** 停止刷新 */
    public void pause() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeMessages(0);
    }

    /** 停止刷新并重置当前广告 */
    public void stop() {
        pause();
        if (holder != null) {
            // reset() drops the holder's listeners, so this timer no longer gets its show or click
            // events.
            holder.reset();  //重置当前的广告
        }
    }

    /** 刷新广告数据  */
    private void loadAd() {
        // At most 5 loads per load(). Past that the timer stops itself, and load() can
        // restart it with attempts reset to 0.
        if (!running || attempts >= 5) {
            running = false;
            return;
        }
        attempts++;
        // The application instance serves as the Context for the load.
        AdPositionSlot.get(position).load(CleanApp.getInstance(), new LoadCallback(this));
    }

    /* 延迟一定时间后 重新刷新 */
    final void rescheduleRefresh() {
        // Past its fifth load, attempts is 5, which passes this check, so one more message is
        // posted. loadAd() then finds 5 >= 5 and stops the timer.
        if (!running || attempts > 5) {
            return;
        }

        if (handler != null) {
            // 一定时间后 重新刷新ad
            handler.sendEmptyMessageDelayed(0, refreshInterval);
        }
    }
}
