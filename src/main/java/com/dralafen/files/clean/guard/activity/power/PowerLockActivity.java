/*
 * Lock-screen style screen that shows the time, date, battery level, a charging estimate, a
 * charging animation and a card ad. onCreate sets the show-when-locked behaviour, builds the views
 * and registers on EventBus. After that, battery, time and screen events refresh the views, switch
 * animations, or load and pause the ad. The ad refresher is created lazily in loadAd, paused in
 * onPause and on screen-off events, and stopped and cleared by both finish and onDestroy. Touches
 * go to PowerTouchHandler, and back presses are ignored.
 */
package com.dralafen.files.clean.guard.activity.power;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseOverlayActivity;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.ChargingShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.ChargingRoundListener;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot.AdPosition;
import com.dralafen.files.clean.guard.ad.refresh.AdRefreshTimer;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.event.BatteryChangeEvent;
import com.dralafen.files.clean.guard.event.ScreenActionEvent;
import com.dralafen.files.clean.guard.event.TimeChangeEvent;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.manager.scheduler.ScreenLockScheduler;
import com.dralafen.files.clean.guard.util.DateUtil;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.utils.ScreenLockLauncher;
import com.dralafen.files.clean.guard.utils.ScreenStateChecker;
import com.dralafen.files.clean.guard.view.ad.CommonCardAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerLockActivity extends BaseOverlayActivity {
    @BindView(R.id.ad_view)
    CommonCardAdView mAdView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_data)
    TextView tv_data;

    @BindView(R.id.battery_setting_btn)
    Button battery_setting_btn;

    @BindView(R.id.img_battery_outside)
    ImageView img_battery_outside;

    @BindView(R.id.battery_container)
    View battery_container;

    @BindView(R.id.tv_battery_time)
    TextView tv_battery_time;

    @BindView(R.id.charging_shrink_view)
    ChargingShrinkView charging_shrink_view;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;

    @BindView(R.id.tv_battery_number)
    TextView tv_battery_number;

    /**
     * Created lazily by loadAd and set to null by releaseAd, so a later loadAd builds a fresh
     * refresher.
     */
    private AdRefreshTimer adLoader;
    /**
     * Created in onCreate; it receives every touch event passed on from onTouchEvent.
     */
    private PowerTouchHandler touchHandler;

    private Logger logger = Logger.getLogger(getClass());
    /**
     * 广告信息
     */
    AdData adInfo;

    public static void start(Context context) {
        // Switches to the application context before building the intent; ScreenLockLauncher
        // performs the actual launch.
        context = context.getApplicationContext();
        Intent intent = new Intent(context, PowerLockActivity.class);
        ScreenLockLauncher.getInstance().launch(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // On vivo devices no show-when-locked setting is applied; API 28 and up use
        // setShowWhenLocked, and older versions use the window flag.
        if ("vivo".equalsIgnoreCase(Build.BRAND)) {
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setShowWhenLocked(true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        // From Lollipop on, the window draws behind the system bars and the navigation bar is
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.colorTransparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        setContentView(R.layout.activity_power_lock);
        ButterKnife.bind(this);
        // The battery view is filled from the cached status before the animation starts and before
        // any event arrives.
        updateBatteryView();
        touchHandler = new PowerTouchHandler(this);
        startChargingAnimation();
        // Registered here and unregistered only in onDestroy, so events still reach the activity
        // while it is paused.
        register();
        EventReporter.report(this, "power_lock_show");

        ScreenLockScheduler.getInstance().schedule();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch into the existing instance reports another show event without rebuilding the
        // views.
        EventReporter.report(this, "power_lock_show");
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
        LocalService.start(this);
        // The ad loads on resume only while the screen is on; otherwise the screen event of type 0
        // triggers it later.
        if (ScreenStateChecker.isScreenOn(this)) {
            loadAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps adLoader, so the next loadAd reuses the same refresher and listener.
        pauseAd();
    }

    @Override
    protected void onDestroy() {
        // releaseAd may already have run from finish; its null check makes this second call do
        // nothing.
        unregister();
        releaseAd();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Stops the ad as soon as finish is requested instead of waiting for onDestroy.
        releaseAd();
        super.finish();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChanged(BatteryChangeEvent event) {
        updateBatteryView();
        // Type 0 restarts the charging animation, type 1 swaps it for the shimmer, and any other
        // type only updates the battery view.
        if (event.type == 0) {
            startChargingAnimation();
        } else if (event.type == 1) {
            // Only charging_shrink_view is checked; shimmer_view_container is bound in the same
            // pass, so both are set or neither is.
            if (null != charging_shrink_view) {
                charging_shrink_view.setVisibility(View.INVISIBLE);
                charging_shrink_view.reset();
                shimmer_view_container.setVisibility(View.VISIBLE);
                shimmer_view_container.startShimmer();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChanged(TimeChangeEvent event) {
        updateTimeView();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenAction(ScreenActionEvent event) {
        // Type 0 loads the ad and refreshes the time and battery, type 1 pauses the ad, and other
        // types are ignored.
        if (event == null) {
            return;
        }
        if (event.type == 0) {
            loadAd();
            refreshStatus();
        } else if (event.type == 1) {
            pauseAd();
        }
    }

    private void register() {
        EventBus.getDefault().register(this);
    }

    private void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void refreshStatus() {
        updateBatteryView();
        updateTimeView();
    }

    /**
     * 更新电池状态
     */
    private void updateBatteryView() {
        // 电池状态
        if (null == tv_battery_number) {
            // view可能为null
            return;
        }
        // Reads the cached status instead of querying the system; while none is cached, the views
        // are left unchanged.
        BatteryStatus batteryStatus = CpuTempManager.getInstance().batteryStatus;
        if (null == batteryStatus) {
            return;
        }
        tv_battery_number.setText(String.valueOf(batteryStatus.level));
        int maxWidth = DensityUtil.dpToPx(this, 123.0F);
        ViewGroup.LayoutParams params = battery_container.getLayoutParams();
        // Bar width scales with level, multiplying before dividing: a 246px maximum at level 37
        // gives 246*37/100 = 91px after integer division.
        params.width = maxWidth * batteryStatus.level / 100;
        battery_container.setLayoutParams(params);
        if (batteryStatus.isCharging) {
            // A level of 100 counts as full even when isBatteryFull is false.
            if (batteryStatus.level == 100 || batteryStatus.isBatteryFull) {
                tv_battery_time.setText(R.string.charging_full);
            } else {
                String message = getResources().getString(R.string.charging_left_time);
                CpuTempManager manager = CpuTempManager.getInstance();
                // Remaining minutes come from the charging calculator, which is given the same
                // cached status.
                int minutes = manager.chargingCalculator.getChargingRemainTime(manager.batteryStatus);
                String leftTime;
                // Example: 135 minutes becomes 2小时15分钟, while 45 stays 45分钟.
                if (minutes >= 60) {
                    leftTime = "" + (minutes / 60) + "小时" + (minutes % 60) + "分钟";
                } else {
                    leftTime = "" + minutes + "分钟";
                }
                tv_battery_time.setText(String.format(message, leftTime));
            }
        } else {
            // When not charging, the level number is the format argument of charging_not_current.
            tv_battery_time.setText(getString(R.string.charging_not_current, batteryStatus.level));
        }
    }

    /**
     * 更新时间
     */
    private void updateTimeView() {
        // 锁屏时间
        if (null == tv_time || null == tv_data) {
            return;
        }
        // Time and date are formatted at call time, so each time-change event and each refresh
        // shows the current values.
        String hhmm = DateUtil.format("HH:mm");
        tv_time.setText(hhmm);

        String mmdd = DateUtil.format("MM月dd日");
        String weekday = DateUtil.getWeekday();
        tv_data.setText(mmdd + " " + weekday);
    }

    /**
     * 电池缩放动画
     */
    private void startChargingAnimation() {
        if (null == charging_shrink_view) {
            return;
        }
        charging_shrink_view.setVisibility(View.VISIBLE);
        charging_shrink_view.reset();
        // 循环的透明度动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(charging_shrink_view, "alpha", 0.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        // With five evenly spaced keyframes and linear timing, alpha rises over the first 1.25 s,
        // holds for 2.5 s and falls over the last 1.25 s, then the cycle restarts forever.
        animator.setDuration(5000L);
        // ChargingRoundListener receives this animator's lifecycle callbacks for the view.
        animator.addListener(new ChargingRoundListener(charging_shrink_view));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The view holds the running animator, and reset() is called before each new start.
        charging_shrink_view.animator = animator;
        charging_shrink_view.animator.start();

        // The shimmer is the alternative to the charging animation, so it is hidden and stopped
        // while the animation runs.
        shimmer_view_container.setVisibility(View.INVISIBLE);
        shimmer_view_container.stopShimmer();
    }

    @OnClick(R.id.battery_setting_btn)
    public void onClickSetting() {
        // Opens LauncherActivity with 2 and closes this screen; finish also stops the ad.
        LauncherActivity.start(this, 2);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true, so every touch that reaches the activity counts as consumed once the
        // handler has seen it.
        touchHandler.handleTouch(event);
        return true;
    }

    private void loadAd() {
        // The listener is attached once, when the refresher is created; later calls only call load
        // again.
        if (adLoader == null) {
            adLoader = new AdRefreshTimer(AdPosition.LOCK);
            adLoader.listener = new AdRefreshTimer.AdListener() {
                @Override
                public void onAdShow() {
                    if (null != adInfo) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ad_type", String.valueOf(adInfo.type));
                        EventReporter.report(PowerLockActivity.this, "ad_power_lock_show", params);
                    }
                }

                @Override
                public void onAdClick() {
                    if (null != adInfo) {
                        Map<String, String> params = new HashMap<>();
                        params.put("ad_type", String.valueOf(adInfo.type));
                        EventReporter.report(PowerLockActivity.this, "ad_power_lock_click", params);
                    }
                }

                @Override
                public void onAdLoaded(AdHolder adHolder) {
                    // Ignores null or unavailable holders, as well as results that arrive after
                    // the ad view is unbound.
                    if (null == mAdView || null == adHolder || !adHolder.isAvailable()) {
                        return;
                    }
                    // adInfo is set before showAd so that the show and click callbacks below can
                    // report its type.
                    adInfo = adHolder.adModel;
                    mAdView.setVisibility(View.VISIBLE);
                    // adLoader may be null if releaseAd ran before this result arrived.
                    if (null != adLoader) {
                        adLoader.setAdHolder(adHolder);
                    }
                    // This adapter sends the same event names and ad_type parameter as the
                    // refresher listener above.
                    mAdView.showAd(adInfo, new AdListenerAdapter() {
                        @Override
                        public void onAdShow() {
                            if (null != adInfo) {
                                Map<String, String> params = new HashMap<>();
                                params.put("ad_type", String.valueOf(adInfo.type));
                                EventReporter.report(PowerLockActivity.this, "ad_power_lock_show", params);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (null != adInfo) {
                                Map<String, String> params = new HashMap<>();
                                params.put("ad_type", String.valueOf(adInfo.type));
                                EventReporter.report(PowerLockActivity.this, "ad_power_lock_click", params);
                            }
                        }
                    });
                }
            };
        }
        adLoader.load();
    }

    private void pauseAd() {
        if (adLoader != null) {
            // Paused rather than stopped, which keeps adLoader for the next loadAd.
            adLoader.pause();
        }
    }

    private void releaseAd() {
        if (adLoader != null) {
            adLoader.stop();
            // Setting it to null makes the next loadAd build a new refresher and attach a new
            // listener.
            adLoader = null;
        }
    }

    /**
     * The back key is consumed with no action, so the screen stays until finish is called, for
     * example by the settings button.
     */
    @Override
    public void onBackPressed() {
    }
}
