/*
 * Runs a two-phase virus screen: a timed scan animation, then an optional repair animation, each
 * ending in a success view and a result panel. onCreate starts the 0 to 100 % scan with this
 * activity as its RequestCallback and staggers the three item icons. onComplete then either lays
 * out the threat list with the repair button or fades straight to the success title.
 * onClickRepairNow may first detour through a battery-optimization dialog, which onResume picks up
 * again through returnedFromSettings. resultPending and canExit are only read here, and
 * showPendingResult consumes resultPending on resume or when an interstitial closes.
 */
package com.dralafen.files.clean.guard.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.virus.view.ShieldScanView;
import com.dralafen.files.clean.guard.activity.module.virus.view.StartScanTask;
import com.dralafen.files.clean.guard.activity.module.virus.view.VirusRepairLoadView;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.AnimationUtils;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.manager.ClipboardHelper;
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

public class CleanVirusActivity extends BaseActivity implements RequestCallback {
    /**
     * Set once the battery-optimization dialog is shown from onClickRepairNow; while true,
     * showResultView skips the BatteryResultHelper prompt.
     */
    private boolean repairRequested = false;
    /**
     * Gates super.onBackPressed in onBackPressed; this class never sets it to true itself, and
     * AllowExitTask is posted 1000 ms after onCreate.
     */
    boolean canExit = false;
    /**
     * Checked and cleared in onResume, which then reports the battery-optimization outcome and
     * re-enters onClickRepairNow.
     */
    boolean returnedFromSettings = false;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView gradientAnimationView;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.shield_scan_view)
    ShieldScanView shieldScanView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView cleanSuccessView;
    @BindView(R.id.virus_scan_view)
    LinearLayout virusScanView;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.virus_pricacy_load)
    ImageView virusPrivacyLoad;
    @BindView(R.id.virus_leak_load)
    ImageView virusLeakLoad;
    @BindView(R.id.virus_threat_load)
    ImageView virusThreatLoad;
    @BindView(R.id.virus_content_view)
    LinearLayout virus_content_view;
    @BindView(R.id.virus_item_privacy)
    View virus_item_privacy;
    @BindView(R.id.virus_item_protect)
    View virus_item_protect;
    @BindView(R.id.virus_item_privacy_title)
    TextView virus_item_privacy_title;
    @BindView(R.id.virus_item_protect_title)
    TextView virus_item_protect_title;
    @BindView(R.id.virus_item_privacy_action)
    TextView virus_item_privacy_action;
    @BindView(R.id.virus_item_protect_action)
    TextView virus_item_protect_action;
    @BindView(R.id.repair_now)
    Button repair_now;
    @BindView(R.id.virus_repair_load_view)
    VirusRepairLoadView virusRepairLoadView;
    @BindView(R.id.result_view)
    CleanResultView resultView;
    @BindView(R.id.virus_place_holder_top)
    View virusPlaceHolderTop;
    /**
     * Y of numberScanView captured in onComplete before it moves; onClickRepairNow uses it to move
     * the number back and to work out where the threat list slides to.
     */
    float numberOriginY;
    /**
     * Set only by onBackPressed, on the first back press that gets past the guard, after which
     * every later back press takes the exit-or-ignore branch.
     */
    private boolean repairStarted = false;
    int threatCount;
    /**
     * showPendingResult clears this before hiding the success view, so each time it is set the
     * result view is shown only once.
     */
    boolean resultPending = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_virus);
        ButterKnife.bind(this);
        // Posted rather than run directly, so StartScanTask runs on a later main-thread turn after
        // onCreate returns.
        shieldScanView.shieldScan.post(new StartScanTask(shieldScanView));
        resultView.setType(8);
        // INVISIBLE rather than GONE keeps these views in the layout, so their getY and getHeight
        // values are usable when onComplete animates them.
        virus_content_view.setVisibility(View.INVISIBLE);
        repair_now.setVisibility(View.INVISIBLE);
        virusRepairLoadView.setVisibility(View.INVISIBLE);
        cleanSuccessView.setVisibility(View.INVISIBLE);
        repair_now.setEnabled(false);
        navigationView.setNavigationListener(this::onBackPressed);
        numberScanView.setState(R.string.virus_scanning);
        numberScanView.setNumber(0);
        numberScanView.setUnit("%");
        numberScanView.postDelayed(new RefreshItemsTask(this), 200);
        // The percentage animates from 0 to 100 over 5000 ms with this activity passed as the
        // RequestCallback, which ties it to onComplete below.
        numberScanView.animateTo(100, 5000L, this);
        // The item icons are staggered: the leak icon spins now for 3 × 500 ms = 1500 ms, and the
        // privacy and threat tasks follow at 1500 ms and 3000 ms.
        startIconRotation(virusLeakLoad, false);
        virusPrivacyLoad.postDelayed(new UpdatePrivacyLoadTask(this), 1500);
        virusThreatLoad.postDelayed(new RotateThreatLoadTask(this), 3000);
        CleanResultView.preloadAd();
        AdManager.getInstance().setPreloadEnabled(true);
        // Registered here and unregistered in onDestroy, so onInterstitialAdClose receives
        // AdCloseEvent on the main thread only while this activity exists.
        EventBus.getDefault().register(this);
        navigationView.postDelayed(new AllowExitTask(this), 1000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before anything else, so the report and the repair retry run once
        // per return.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            Map<String, String> params = new HashMap<>();
            if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            EventReporter.report(this, "permission_ignore_battery_result", params);
            // If BatteryOptimizationDialog.shouldShow still returns true the dialog appears again;
            // otherwise the repair goes ahead.
            onClickRepairNow();
        }
        // Runs on every resume, so a result left pending through resultPending appears once this
        // activity is visible again.
        showPendingResult();
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (resultView != null) {
            resultView.releaseAd();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // While the repair button is disabled, or the prompt has already been used, back either
        // exits (canExit true) or is ignored.
        if (!repair_now.isEnabled() || repairStarted) {
            if (canExit) {
                super.onBackPressed();
            }
            return;
        }
        // With threatCount 0 this press only sets repairStarted and returns, so it never exits
        // directly and the next press goes through the branch above.
        repairStarted = true;
        if (threatCount != 0) {
            PleaseDialog dialog = new PleaseDialog(this);
            dialog.showPrompt(1, threatCount + "项");
            dialog.callback = new PleaseDialog.PleaseCallback() {
				@Override
				public final void onCancel() {
					// Cancel stops the ad preloading switched on in onCreate and closes the
					// screen; confirm starts the same repair as tapping the button.
					AdManager.getInstance().setPreloadEnabled(false);
					CleanVirusActivity.this.finish();
				}
				@Override
				public final void onConfirm() {
					CleanVirusActivity.this.onClickRepairNow();
				}
			};
            dialog.show();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        if (event.type == 1) {
            showPendingResult();
        }
    }
    final void startIconRotation(final ImageView imageView, final boolean scanError) {
        // One full turn takes 500 ms and the repeat count of 2 makes three turns, 1500 ms in all;
        // only then is the icon picked by scanError swapped in.
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        iconAnimator.setDuration(500);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.setRepeatCount(2);
        // Each repeat starts again from 0°.
        iconAnimator.setRepeatMode(ValueAnimator.RESTART);
        iconAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animation) {
            }
            @Override
            public final void onAnimationStart(Animator animation) {
            }
            @Override
            public final void onAnimationCancel(Animator animation) {
            }
            @Override
            public final void onAnimationEnd(Animator animation) {
                if (scanError) {
                    imageView.setImageResource(R.drawable.virus_scan_error);
                } else {
                    imageView.setImageResource(R.drawable.clean_app_selected);
                }
            }
        });
        iconAnimator.start();
    }
    @Override
    public final void onComplete() {
        // With threats, the scan views give way to the threat list and the repair button; with
        // none, everything fades and the success title appears directly.
        if (threatCount != 0) {
            shieldScanView.shieldScan.stopScan();
            virus_content_view.setVisibility(View.VISIBLE);
            // Made VISIBLE at alpha 0 so the fade-in below starts from transparent.
            virus_content_view.setAlpha(0);
            repair_now.setVisibility(View.VISIBLE);
            repair_now.setAlpha(0);
            setGradientColors("#FF5C00", "#FF8829");
            float placeHolderTop = virusPlaceHolderTop.getY();
            float placeHolderHeight = virusPlaceHolderTop.getHeight();
            // Saved before the move so the repair flow can put the number back here.
            numberOriginY = numberScanView.getY();
            float numberViewHeight = numberScanView.getHeight();
            // The list starts 50 dp below the number's bottom edge and slides up to its own
            // laid-out Y.
            float contentStartY = (numberOriginY + numberViewHeight) + DensityUtil.dpToPx(this, 50);
            // The number ends centred in the placeholder, e.g. top 100 px, height 200 and number
            // height 80 give 100 + (200 − 80) / 2 = 160.
            ObjectAnimator numberYAnimator = ObjectAnimator.ofFloat(numberScanView, "y", numberOriginY, placeHolderTop + (placeHolderHeight - numberViewHeight) / 2);
            ObjectAnimator contentYAnimator = ObjectAnimator.ofFloat(virus_content_view, "y", contentStartY, virus_content_view.getY());
            ObjectAnimator shieldAlphaAnimator = ObjectAnimator.ofFloat(shieldScanView, "alpha", 1.0f, 0.0f);
            ObjectAnimator scanViewAlphaAnimator = ObjectAnimator.ofFloat(virusScanView, "alpha", 1.0f, 0.0f);
            ObjectAnimator contentAlphaAnimator = ObjectAnimator.ofFloat(virus_content_view, "alpha", 0.0f, 1.0f);
            ObjectAnimator repairButtonAlphaAnimator = ObjectAnimator.ofFloat(repair_now, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.setDuration(300);
            // All six animations run together for 300 ms, and ScanCompleteListener gets the set's
            // callbacks.
            animatorSet.play(numberYAnimator).with(contentYAnimator).with(contentAlphaAnimator).with(scanViewAlphaAnimator).with(shieldAlphaAnimator).with(repairButtonAlphaAnimator);
            animatorSet.addListener(new ScanCompleteListener(this));
            animatorSet.start();
        } else {
            ObjectAnimator numberAlphaAnimator = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0f, 0.0f);
            ObjectAnimator shieldAlphaAnimator = ObjectAnimator.ofFloat(shieldScanView, "alpha", 1.0f, 0.0f);
            ObjectAnimator scanViewAlphaAnimator = ObjectAnimator.ofFloat(virusScanView, "alpha", 1.0f, 0.0f);
            AnimatorSet allAlphaAnimator = new AnimatorSet();
            allAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            allAlphaAnimator.setDuration(300);
            allAlphaAnimator.play(numberAlphaAnimator).with(shieldAlphaAnimator).with(scanViewAlphaAnimator);
            allAlphaAnimator.start();
            // With no repair step, the success view shows the scan-done title.
            showScanResultTitle(false);
        }
    }
    @OnClick({R.id.repair_now})
    public void onClickRepairNow() {
        // When the dialog is due, repair is postponed: ConfirmDialogCallback takes over and this
        // method returns before the clipboard or any animation is touched.
        if (BatteryOptimizationDialog.shouldShow(this)) {
            repairRequested = true;
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 2);
            dialog.listener = new ConfirmDialogCallback(this);
            dialog.show();
            return;
        }
        // Clipboard state is refreshed, cleared if a privacy leak is reported, refreshed again
        // after the clear, and only then marked checked.
        ClipboardHelper.refresh();
        if (ClipboardHelper.hasPrivacyLeak()) {
            // Clears the current clipboard text
            ClipboardManager clipboard = (ClipboardManager) CleanApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // Any exception from the clipboard is swallowed, so the repair animation still
                // runs.
                try {
                    ClipData data = clipboard.getPrimaryClip();
                    clipboard.setPrimaryClip(data);
                    clipboard.setText(null);
                } catch (Exception ignored) {
                }
            }
        }
        ClipboardHelper.refresh();
        ClipboardHelper.markChecked();
        EventReporter.report(this, "virus_click_action");
        virusRepairLoadView.setVisibility(View.VISIBLE);
        virusRepairLoadView.setAlpha(0);
        // Same offset as the list's start position in onComplete, so the list slides back down to
        // where it came from.
        float contentEndY = (numberOriginY + numberScanView.getHeight()) + DensityUtil.dpToPx(this, 50);
        ObjectAnimator numberScanMoveAnimator = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), numberOriginY);
        ObjectAnimator numberScanAlphaAnimator = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator repairLoadAlphaAnimator = ObjectAnimator.ofFloat(virusRepairLoadView, "alpha", 0.0f, 1.0f);
        ObjectAnimator contentMoveAnimator = ObjectAnimator.ofFloat(virus_content_view, "y", virus_content_view.getY(), contentEndY);
        ObjectAnimator contentAlphaAnimator = ObjectAnimator.ofFloat(virus_content_view, "alpha", 1.0f, 0.0f);
        ObjectAnimator repairNowAlphaAnimator = ObjectAnimator.ofFloat(repair_now, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.play(numberScanMoveAnimator).with(numberScanAlphaAnimator).with(contentMoveAnimator).with(repairLoadAlphaAnimator).with(contentAlphaAnimator).with(repairNowAlphaAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling at the start also sends any later back press to the exit-or-ignore
                // branch of onBackPressed.
                repair_now.setEnabled(false);
            }
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the fade-out, the list and button are hidden and the loader's rings spin,
                // the inner one every 1000 ms and the outer one every 1500 ms with the opposite
                // flag.
                virus_content_view.setVisibility(View.INVISIBLE);
                repair_now.setVisibility(View.INVISIBLE);
                virusRepairLoadView.insideAnimator = AnimationUtils.startRotation(virusRepairLoadView.img_load_inside, 1000L, false);
                virusRepairLoadView.outsideAnimator = AnimationUtils.startRotation(virusRepairLoadView.img_load_outside, 1500L, true);
                // The number reappears 30 dp above the button's top, e.g. button Y 1500 px, number
                // height 100 and 30 dp = 90 px at density 3 give 1310.
                ObjectAnimator animatorNumberMove = ObjectAnimator.ofFloat(numberScanView, "y", numberOriginY, (repair_now.getY() - numberScanView.getHeight()) - DensityUtil.dpToPx(CleanVirusActivity.this, 30));
                ObjectAnimator animatorNumberAlpha = ObjectAnimator.ofFloat(numberScanView, "alpha", 0.0f, 1.0f);
                AnimatorSet numberShowSet = new AnimatorSet();
                numberShowSet.setInterpolator(new AccelerateDecelerateInterpolator());
                numberShowSet.setDuration(500);
                numberShowSet.play(animatorNumberMove).with(animatorNumberAlpha);
                numberShowSet.start();
                numberScanView.setState(R.string.virus_scan_number_state_rapairing);
                numberScanView.setNumber(0);
                numberScanView.setUnit("%");
                numberScanView.setNumberFormatter(new RepairNumberFormatter(CleanVirusActivity.this));
                // The percentage restarts at 0 and counts to 100, shown through
                // RepairNumberFormatter, with RepairAnimationCallback as its callback.
                numberScanView.animateRange(0, 100, new RepairAnimationCallback(CleanVirusActivity.this));
            }
        });
        animatorSet.start();
    }
    /**
     * repairFinished picks the title; the success view is then made visible and shown with a
     * FinishAdCallback.
     */
    final void showScanResultTitle(boolean repairFinished) {
        if (repairFinished) {
            cleanSuccessView.setTitle(R.string.repair_finish);
        } else {
            cleanSuccessView.setTitle(R.string.virus_scan_done);
        }
        cleanSuccessView.setVisibility(View.VISIBLE);
        cleanSuccessView.show(new FinishAdCallback(this));
    }
    private void showPendingResult() {
        // Clearing the flag before hide means that if both a resume and an ad-close event call
        // this, only the first one shows the result.
        if (resultPending) {
            resultPending = false;
            cleanSuccessView.hide(this::showResultView);
        }
    }
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; with valid input,
     * the gradient animates to the new pair over 500 ms.
     */
    final void setGradientColors(String topColor, String bottomColor) {
        gradientAnimationView.setEndTopColor(Color.parseColor(topColor));
        gradientAnimationView.setEndBottomColor(Color.parseColor(bottomColor));
        gradientAnimationView.animateProgress(500);
    }
    final void showResultView() {
        EventReporter.report(this, "virus_result_show");
        setGradientColors("#067EF7", "#54DCFF");
        resultView.showWithAd();
        // The panel slides in from just below its laid-out position, e.g. Y 400 and height 1200
        // make it start at 1600 and rise to 400 over 500 ms.
        float toY = resultView.getY();
        float fromY = resultView.getHeight() + toY;
        resultView.setY(fromY);
        ObjectAnimator animator = ObjectAnimator.ofFloat(resultView, "y", fromY, toY);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        // The battery helper is skipped once the battery dialog has already been shown during
        // repair.
        if (!repairRequested) {
            new BatteryResultHelper().show(this);
        }
    }
}
