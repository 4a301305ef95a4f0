/*
 * Drives one cache-cleaning screen from scan to result. onCreate starts a background scan, handing
 * this activity to the scan-finish and per-file callbacks. A click on speed_now either detours
 * through the battery-optimization dialog or runs a chain of 500 ms animations, starts the delete
 * task on the executor and animates the counter over the selected size. When the counter finishes,
 * the success view shows, and then either an interstitial or the result view follows. The flags
 * pendingSuccess, backPressAllowed and pendingBatteryResult are shared with the small callback
 * classes and gate what onResume, ad-close events and back presses do.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.adapter.CleanItemDecoration;
import com.dralafen.files.clean.guard.adapter.WechatAdapter;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.WechatCacheManager.WechatCacheScanner;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.manager.TaskExecutor;
import com.dralafen.files.clean.guard.model.WechatCacheModel;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanWechatActivity extends BaseActivity implements WechatAdapter.SelectionListener {
    
    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
    @BindView(R.id.speed_content_view) View speed_content_view;
    @BindView(R.id.speed_now) Button speed_now;
    @BindView(R.id.number_scan_view) NumberScanView numberScanView;
    @BindView(R.id.speed_place_holder_top) View mSpeedPlaceHolderTop;
    @BindView(R.id.speed_content_list) RecyclerView mSpeedContentList;
    @BindView(R.id.circle_shrink) CircleShrinkView circle_shrink;
    @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view) CleanResultView mResultView;
    @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;

    /**
     * Holds the scanned entries; selection totals and the delete task read this list, and null
     * counts as nothing selected and nothing to delete.
     */
    List<WechatCacheModel> cacheModels;
    WechatAdapter adapter;
    /**
     * Anchor Y for numberScanView: the clean animations slide it here while fading it, and the
     * list's end position is computed from it.
     */
    float initialScanY;

    long totalSize = 0L;
    /**
     * Set when the finish interstitial was shown, so the step from success view to result view
     * waits for onResume or the ad-close event; whichever runs first clears it.
     */
    boolean pendingSuccess = false;
    /**
     * Stays false until BackPressEnabler runs one second after onCreate, and onBackPressed ignores
     * presses while it is false.
     */
    boolean backPressAllowed = false;
    /**
     * Set by BatteryActionCallback just before requestIgnore, then read and cleared once in
     * onResume.
     */
    boolean pendingBatteryResult = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clean_wechat);
        ButterKnife.bind(this);

        mResultView.setType(4);
        // The list, the button and the success view start hidden and the button starts disabled;
        // ScanTotalListener enables it when its animation ends, so a clean can't start before
        // then.
        speed_content_view.setVisibility(View.INVISIBLE);
        speed_now.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        speed_now.setEnabled(false);

        // The navigation bar's back goes through onBackPressed, so the one-second block covers it
        // too.
        mNavigationView.setNavigationListener(this::onBackPressed);
        ripple_scan_view.setRippleIcon(R.drawable.ic_wechat);
        ripple_scan_view.startScan();

        adapter = new WechatAdapter(this);
        // Selection changes reach onSelectionChanged, which refreshes the button text.
        adapter.listener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpeedContentList.setLayoutManager(layoutManager);
        mSpeedContentList.addItemDecoration(new CleanItemDecoration(this));
        mSpeedContentList.setAdapter(adapter);

        numberScanView.setState(R.string.wechat_file_scanning);
        // The formatter also pushes the unit into numberScanView on every format call.
        numberScanView.setNumberFormatter(new WechatNumberFormatter(this));
        numberScanView.setNumber(0);

        WechatCacheScanner scanner = WechatCacheScanner.getInstance();
        WechatScanFinishCallback finishCallback = new WechatScanFinishCallback(this);
        WechatFileScanListener fileListener = new WechatFileScanListener(this);
        // The scan runs on the shared executor rather than the UI thread, and both callbacks get
        // this activity so they can act on its fields and views.
        scanner.new ScanTask(scanner.rootDirs, finishCallback, fileListener).executeOnExecutor(
                TaskExecutor.getInstance().getExecutor());

        // Registering lets onInterstitialAdClose receive events; onDestroy unregisters before
        // calling super.
        EventBus.getDefault().register(this);
        // Back navigation stays blocked for the first second.
        mNavigationView.postDelayed(new BackPressEnabler(this), 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume after the battery request handles it, because the flag is cleared
        // before anything else so later resumes skip the block.
        if (pendingBatteryResult) {
            pendingBatteryResult = false;
            Map<String, String> params = new HashMap<>();
            if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            EventReporter.report(this, "permission_ignore_battery_result", params);
            // This retries the clean; if shouldShow still returns true, the dialog opens again.
            onClickSpeedNow();
        }
        // Also covers coming back from an interstitial: a pending success moves on to the result
        // view here.
        showSuccessIfPending();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // unbind in the view binding sets this field to null, hence the check.
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Presses that arrive before BackPressEnabler has run are dropped silently.
        if (backPressAllowed) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only events whose type is 1 continue a pending success; all others are ignored.
        if (event.type == 1) {
            showSuccessIfPending();
        }
    }

    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        // When the dialog should show, the clean is deferred: the dialog's action sets
        // pendingBatteryResult, and onResume calls this method again.
        if (BatteryOptimizationDialog.shouldShow(this)) {
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 3);
            dialog.listener = new BatteryActionCallback(this);
            dialog.show();
            return;
        }
        AdManager.getInstance().setEnabled(true);
        EventReporter.report(this, "wechat_click_action");
        // Target Y for the list slide is the counter's anchor plus its height plus dpToPx of 50;
        // e.g. initialScanY 200, height 120 and 100 px give 420.
        float listEndY = initialScanY + numberScanView.getHeight() + DensityUtil.dpToPx(this, 50.0F);

        ripple_scan_view.hideViews();
        // First 500 ms phase: the counter returns to its anchor and fades, the list slides down
        // and fades, the ripple fades in and the button fades out.
        ObjectAnimator scanYAnim = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), initialScanY);
        ObjectAnimator scanAlphaAnim = ObjectAnimator.ofFloat(numberScanView, "alpha", 1F, 0F);
        ObjectAnimator listYAnim = ObjectAnimator.ofFloat(speed_content_view, "y", speed_content_view.getY(), listEndY);
        ObjectAnimator listAlphaAnim = ObjectAnimator.ofFloat(speed_content_view, "alpha", 1F, 0F);
        ObjectAnimator rippleAlphaAnim = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 0F, 1F);
        ObjectAnimator buttonAlphaAnim = ObjectAnimator.ofFloat(speed_now, "alpha", 1F, 0F);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500L);
        animatorSet.play(scanYAnim).with(scanAlphaAnim).with(listYAnim).with(listAlphaAnim)
                .with(rippleAlphaAnim).with(buttonAlphaAnim);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Disabling the button at the start stops a second click from launching another
                // run while the set plays.
                CleanWechatActivity.this.speed_now.setEnabled(false);
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Hiding the list and button after the fade stops the invisible views from taking
                // touches.
                speed_content_view.setVisibility(View.INVISIBLE);
                speed_now.setVisibility(View.INVISIBLE);
                circle_shrink.startShrinking();
                
                // The second phase fades the counter back in while the circle shrinks and the
                // label switches to cleaning.
                ObjectAnimator numberYAnim = ObjectAnimator.ofFloat(numberScanView, "y", initialScanY, numberScanView.getY());
                ObjectAnimator numberAlphaAnim = ObjectAnimator.ofFloat(numberScanView, "alpha", 0F, 1F);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSet.setDuration(500L);
                animatorSet.play(numberYAnim).with(numberAlphaAnim);
                animatorSet.start();
                numberScanView.setState(R.string.junk_file_cleanning);

                long selectedSize = getSelectedSize();
                // Deletion below starts at once and runs alongside this counter animation, which
                // does not wait for it.
                numberScanView.animateLongDown(selectedSize, new RequestCallback() {
                    @Override
                    public final void onComplete() {
                        // Stops the circle loop, then the third phase fades the counter, circle
                        // and ripple out before the success view shows.
                        circle_shrink.stopped = true;
                        
                        ObjectAnimator scanYAnim = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), initialScanY);
                        ObjectAnimator scanAlphaAnim = ObjectAnimator.ofFloat(numberScanView, "alpha", 1F, 0F);
                        ObjectAnimator circleAlpha = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1F, 0F);
                        ObjectAnimator rippleAlpha = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1F, 0F);
                        AnimatorSet set = new AnimatorSet();
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.setDuration(500L);
                        set.play(scanYAnim).with(scanAlphaAnim).with(circleAlpha).with(rippleAlpha);
                        set.start();
                        // The listener is added after start but still gets onAnimationEnd, which
                        // fires only once the 500 ms have passed on the main thread.
                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                mCleanSuccessView.setTitle(R.string.clean_finish);
                                mCleanSuccessView.setVisibility(View.VISIBLE);
                                // CleanFinishCallback picks between the interstitial and the
                                // result view when the success view calls back.
                                mCleanSuccessView.show(new CleanFinishCallback(CleanWechatActivity.this));
                            }
                        });
                    }
                });
                // With no list or an empty one nothing is deleted, but the count and success
                // animations still run.
                if (cacheModels == null) {
                    return;
                }
                WechatCacheScanner scanner = WechatCacheScanner.getInstance();
                List<WechatCacheModel> models = cacheModels;
                if (models == null || models.size() == 0) {
                    return;
                }
                // Deletion runs in the background on the shared executor.
                scanner.new DeleteTask(models).executeOnExecutor(TaskExecutor.getInstance().getExecutor());
            }
        });
        animatorSet.start();
        // Called right after the first phase starts, so the result view's ad has the animation
        // time to load.
        CleanResultView.preloadAd();
    }

    @Override
    public final void onSelectionChanged() {
        updateSpeedText();
    }

    /**
     * Called on every selection change, and does nothing until cacheModels is set.
     */
    final void updateSpeedText() {
        if (cacheModels == null) return;
        long selectedSize = getSelectedSize();
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(selectedSize);
        // A total that formats to "0" shows the plain clean label instead of a zero size.
        if ("0".equals(formatted.value)) {
            speed_now.setText(R.string.main_item_action_clean);
        } else {
            // Otherwise the button reads the select text, then the value, then the unit; e.g.
            // value 12.5 and unit MB put 12.5 MB after the select string.
            speed_now.setText(String.format("%s %s %s", getString(R.string.video_clean_select), formatted.value, formatted.unit));
        }
    }

    private void showSuccessIfPending() {
        if (pendingSuccess) {
            pendingSuccess = false;
            // The flag is cleared before hiding, so a later resume or ad-close event can't run the
            // hide and the result view twice.
            mCleanSuccessView.hide(this::showResultView);
        }
    }

    final void showResultView() {
        EventReporter.report(this, "wechat_result_show");
        mGradientAnimationView.animateProgress(500L);
        mResultView.showWithAd();
        float y = mResultView.getY();
        // The view starts one view height below its laid-out Y and slides back up; e.g. y 300 and
        // height 900 start it at 1200.
        float startY = mResultView.getHeight() + y;
        mResultView.setY(startY);
        ObjectAnimator resultViewAnim = ObjectAnimator.ofFloat(mResultView, "y", startY, y);
        resultViewAnim.setDuration(500L);
        resultViewAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        resultViewAnim.start();
        
        new BatteryResultHelper().show(this);
    }

    private long getSelectedSize() {
        // Sums only the selected models; e.g. sizes 10, 20 and 30 with the first and last selected
        // give 40, and a null list gives 0.
        long size = 0;
        if (cacheModels != null) {
            for (WechatCacheModel model : cacheModels) {
                if (model.selected) {
                    size += model.size;
                }
            }
        }
        return size;
    }
}
