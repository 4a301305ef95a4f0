/*
 * Drives the CPU cooling screen: onCreate reads the CPU temperature and, if step 4 is already
 * marked done, shows the success view at once without lowering anything; otherwise it runs a
 * ripple scan and counts the temperature up before the snow effect. showCooledResult plays the
 * animated result, which lowers the shared temperature and posts CoolDownEvent. A result flagged
 * by resultPending is slid in by showPendingResult, called from onResume and from type-1 ad-close
 * events. Back presses are ignored for about the first second, and the outcome of a
 * battery-optimization request is reported on the next resume.
 */
package com.dralafen.files.clean.guard.activity.module.cool;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.activity.module.cool.view.SnowFallView;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.event.CoolDownEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPUCoolActivity extends BaseActivity {

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;

    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;

    @BindView(R.id.speed_place_holder_top)
    View mSpeedPlaceHolderTop;

    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;

    @BindView(R.id.snow_fall_view)
    SnowFallView snow_fall_view;

    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;

    @BindView(R.id.result_view)
    CleanResultView mResultView;

    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;

    /**
     * Read once in onCreate and used as the target of the count-up animation.
     */
    int coolTemperature;
    /**
     * When true, the next showPendingResult hides the success view and starts the result
     * animation, then clears it so this happens once.
     */
    boolean resultPending = false;
    /**
     * Stays false until the runnable posted in onCreate runs about 1000 ms later; until then
     * onBackPressed does nothing.
     */
    boolean finishAllowed = false;
    /**
     * Set by CoolDialogCallback before the exemption request; onResume clears it and reports the
     * outcome once.
     */
    boolean permissionResultPending = false;

    /**
     * Static entry point that plays the animated result, which lowers the stored temperature and
     * shows the drop in the title.
     */
    static void showCooledResult(CPUCoolActivity activity) {
        activity.showCoolingResult(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool);
        ButterKnife.bind(this);

        mResultView.setType(3);

        // Snow starts transparent. fadeOutEffects later fades it from alpha 1 to 0.
        snow_fall_view.setAlpha(0f);
        mCleanSuccessView.setVisibility(View.INVISIBLE);

        ripple_scan_view.setRippleIcon(R.drawable.ic_test_cool);
        mNavigationView.setNavigationListener(this::finish);

        coolTemperature = CpuTempManager.getInstance().getCpuTemp();

        CleanResultView.preloadAd();

        // Cooling already marked done: the scan views stay hidden and the static finished title is
        // shown without changing the temperature.
        if (ScanStateManager.getInstance().isDone(4)) {
            numberScanView.setVisibility(View.INVISIBLE);
            ripple_scan_view.setVisibility(View.INVISIBLE);
            showCoolingResult(false);
        } else {
            ripple_scan_view.setVisibility(View.VISIBLE);
            ripple_scan_view.startScan();
            numberScanView.setVisibility(View.VISIBLE);
            numberScanView.setUnit("℃");
            numberScanView.setState(R.string.testing_cool);
            // Counts up to coolTemperature over 2250 ms; SnowStartCallback then lets the
            // snow fall.
            numberScanView.animateTo(coolTemperature, 2250L, new SnowStartCallback(this));
        }

        AdManager.getInstance().setInterstitialEnabled(true);
        // Unregistered in onDestroy, so onInterstitialAdClose receives events only between these
        // two points.
        EventBus.getDefault().register(this);

        // Posted on a view, so the flag is set on the main thread about one second after creation.
        mNavigationView.postDelayed(new FinishAllowRunnable(this), 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reporting, so only the first resume after the request sends
        // the event.
        if (permissionResultPending) {
            permissionResultPending = false;
            Map<String, String> params = new HashMap<>();
            if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            EventReporter.report(this, "permission_ignore_battery_result", params);
        }
        // Runs on every resume, so a result deferred through resultPending is shown when the
        // activity comes back to the foreground.
        showPendingResult();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the flag is false the press is dropped with no feedback.
        if (finishAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // CoolPermissionCallback resumes the result view's pending work only when the helper
        // reports a grant.
        PermissionCheckHelper.handleResult(this, requestCode, permissions, grantResults, new CoolPermissionCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only events with type 1 release the pending result; every other type is ignored.
        if (event.type == 1) {
            showPendingResult();
        }
    }

    /**
     * With playAnim true, lowers the shared temperature by a random 2 to 5 degrees, posts
     * CoolDownEvent and puts the drop in the title; with false, it uses the fixed finished title.
     * In both cases the success view is made visible and shown.
     */
    private void showCoolingResult(boolean playAnim) {
        String title;
        if (playAnim) {
            CpuTempManager tempManager = CpuTempManager.getInstance();
            // Math.random() lies in [0, 1), so 2 + r * 4 lies in [2, 6) and the int cast gives 2
            // to 5; for example r = 0.9 gives 5.6, which becomes 5.
            int reduceTemp = (int) (2 + Math.random() * 4);
            // Lowers the field on the shared manager; this activity's coolTemperature keeps its
            // original reading.
            tempManager.temperature -= reduceTemp;
            // Posted after the decrement, so subscribers that read the manager see the lowered
            // value.
            EventBus.getDefault().post(new CoolDownEvent());

            // For example, reduceTemp 3 gives "-3℃，" followed by the finished string.
            title = String.format("-%d℃，%s", reduceTemp, getString(R.string.coolling_finished));
            mCleanSuccessView.setTitle(title);
        } else {
            mCleanSuccessView.setTitle(R.string.coolling_finished_done);
        }

        // Needed because onCreate left the view INVISIBLE.
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.show(new CoolSuccessShownCallback(this));
    }

    private void showPendingResult() {
        if (resultPending) {
            // Cleared before the hide starts, so a resume or ad event arriving during the hide
            // animation cannot start the result a second time.
            resultPending = false;
            mCleanSuccessView.hide(this::startResultAnimation);
        }
    }

    /**
     * Reports the event, runs the gradient over 500 ms, shows the result view with its ad, slides
     * it up into place, and may then offer the battery-optimization dialog.
     */
    final void startResultAnimation() {
        EventReporter.report(this, "cpu_result_show");
        mGradientAnimationView.animateProgress(500L);
        mResultView.showWithAd();

        float originY = mResultView.getY();
        // The view starts one height below its laid-out position; for example y 200 and height 800
        // start it at 1000 and animate it back to 200.
        float startY = originY + mResultView.getHeight();
        mResultView.setY(startY);

        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(mResultView, "y", startY, originY);
        translateAnim.setDuration(500);
        translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnim.start();

        // The dialog appears only when BatteryResultHelper does not allow it and
        // BatteryOptimizationDialog.shouldShow agrees; its action is handled by
        // CoolDialogCallback.
        if (!new BatteryResultHelper().isAllowed(this) && BatteryOptimizationDialog.shouldShow(this)) {
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 4);
            dialog.listener = new CoolDialogCallback(this);
            dialog.show();
        }
    }

    // Stops the snow and ripple animations and fades both views out.
    static void fadeOutEffects(CPUCoolActivity activity) {
        SnowFallView snowFallView = activity.snow_fall_view;
        snowFallView.stopped = true;
        // The snow is marked stopped even when no fall animator exists; the animator is cancelled
        // only when present.
        if (snowFallView.fallAnimator != null) {
            snowFallView.fallAnimator.cancel();
        }
        WaterRippleScanView rippleScanView = activity.ripple_scan_view;
        rippleScanView.stopScan();

        // Both views fade explicitly from 1 to 0, whatever alpha they had before.
        ObjectAnimator snowFadeOut = ObjectAnimator.ofFloat(activity.snow_fall_view, "alpha", 1.0f, 0.0f);
        ObjectAnimator rippleFadeOut = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 1.0f, 0.0f);

        AnimatorSet fadeOutSet = new AnimatorSet();
        fadeOutSet.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOutSet.setDuration(500);
        // play with with runs both fades together under the set's 500 ms duration and
        // interpolator.
        fadeOutSet.play(snowFadeOut).with(rippleFadeOut);
        fadeOutSet.start();

        // Added right after start(); the 500 ms set is still running at this point, so
        // EffectsFadedListener still gets its end callback.
        fadeOutSet.addListener(new EffectsFadedListener(activity));
    }
}
