/*
 * Runs the deep memory boost screen. On first creation it either skips straight to a result title,
 * once state 9 has been recorded, or works out the used memory percent and fills a selectable app
 * list from AppCache (cached or loaded), then starts the intro through delayed runnables.
 * Selection changes go through updateSelectionState, which drives the button, the select-all icon
 * and the subtitle count. Pressing the button may first show a battery optimization dialog.
 * Otherwise a chain of animators moves the number, spins and counts down, records state 9 and
 * shows the success view. The final result panel slides in from showPendingResult, which runs on
 * resume or on an ad close event when resultPending is true. usedPercent, contentTopY and
 * loadingAnimator are shared between the intro, showScanContent and onClickSpeedNow.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.adapter.CleanAdapter;
import com.dralafen.files.clean.guard.adapter.CleanItemDecoration;
import com.dralafen.files.clean.guard.common.util.AnimationUtils;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.MemoryInfo;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedDeepActivity extends AppCompatActivity implements CleanAdapter.CleanAdapterListener {
    /**
     * Rotation of view_loading, assigned by ScanAnimationListener when the intro ends and
     * cancelled by showScanContent once the list appears.
     */
    ObjectAnimator loadingAnimator;
    /**
     * Null until the list is built in onCreate or loaded through CleanListCallback;
     * onClickAllSelect and updateSelectionState iterate it and assume it is set.
     */
    List<CleanModel> cleanModels;
    CleanAdapter cleanAdapter;
    @BindView(R.id.speed_content_view)
    View contentView;
    int usedPercent;
    private boolean initialized = false;
    /**
     * When true, the next onResume or type 1 ad close event swaps the success view for the result
     * panel.
     */
    boolean resultPending = false;
    private boolean allSelected = true;
    /**
     * onBackPressed drops every press while this is false, including presses from the navigation
     * view.
     */
    boolean backAllowed = false;
    /**
     * When true, the next onResume reports the battery optimization outcome and retries the boost.
     */
    boolean awaitingPermissionResult = false;
    /**
     * True only when onCreate took the scan path; onDestroy schedules the cache clear only in that
     * case.
     */
    private boolean scanStarted;
    /**
     * Set once the battery dialog has been shown; showResultAnimated then skips
     * BatteryResultHelper.
     */
    private boolean dialogShown = false;
    /**
     * The number view's laid-out y, recorded in showScanContent before it moves; onClickSpeedNow
     * rebuilds the content start position from it.
     */
    float contentTopY;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.speed_now)
    Button mButtonSpeedNow;
    @BindView(R.id.speed_content_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.speed_content_selected)
    ImageView speed_content_selected;
    @BindView(R.id.view_speeding)
    ImageView view_speeding;
    @BindView(R.id.view_loading)
    ImageView view_loading;
    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.tv_scanning)
    TextView tv_scanning;
    @BindView(R.id.speed_content_subtitle)
    TextView speed_content_subtitle;
    @BindView(R.id.speed_place_holder_top)
    View placeHolderView;
    @BindView(R.id.view_breath)
    ImageView view_breath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifecycle events are forwarded to DotActivityLifeCycleManager after the superclass call,
        // here and in every other lifecycle override.
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        setContentView(R.layout.activity_speed_deep);
        ButterKnife.bind(this);
        mResultView.setType(9);
        // The navigation view's back action goes through onBackPressed, so it obeys backAllowed.
        mNavigationView.setNavigationListener(this::onBackPressed);
        // Every animated view starts hidden; later animators make them visible and fade them in.
        view_speeding.setVisibility(View.INVISIBLE);
        view_breath.setVisibility(View.INVISIBLE);
        view_loading.setVisibility(View.INVISIBLE);
        numberScanView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        mButtonSpeedNow.setVisibility(View.INVISIBLE);
        // The button stays unusable until the intro ends or the selection gives it at least one
        // app.
        mButtonSpeedNow.setEnabled(false);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.INVISIBLE);
        cleanAdapter = new CleanAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CleanItemDecoration(this));
        mRecyclerView.setAdapter(cleanAdapter);
        // Registers this activity as the adapter's CleanAdapterListener, so the adapter can reach
        // onSelectionChanged.
        cleanAdapter.listener = this;
        CleanResultView.preloadAd();
        if (!initialized) {
            initialized = true;
            // State 9 is set after a finished boost. In that case the scan is skipped and the
            // screen goes straight to the result title.
            if (ScanStateManager.getInstance().isDone(9)) {
                // Both branches post with a 200 ms delay on the main thread, so the runnable runs
                // after onCreate has returned.
                view_loading.postDelayed(new ResultTitleRunnable(this), 200L);
                tv_scanning.setVisibility(View.INVISIBLE);
            } else {
                view_loading.postDelayed(new ShowAnimationRunnable(this), 200L);
                // Multiplying before dividing keeps precision in long arithmetic: 3,000 used of
                // 4,000 total gives 300,000 / 4,000 = 75, while dividing first would give 0.
                usedPercent = (int) (MemoryInfo.getUsedMemory(this) * 100L / MemoryInfo.getTotalMemory(this));
                numberScanView.setUnit("%");
                numberScanView.setState(R.string.speed_clean_used);
                numberScanView.setStateVisible(View.GONE);
                AppCache appCache = AppCache.getInstance();
                // Cancels a clear scheduled by an earlier onDestroy, so a cached appInfos list
                // survives for this visit.
                appCache.handler.removeMessages(AppCache.MSG_CLEAR);
                List<AppInfo> appInfos = appCache.appInfos;
                // No cached list means an asynchronous load. A cached list is turned into models
                // at once and counted straight away.
                if (appInfos == null) {
                    // Math.random is in [0, 1), so the count is 40 to 59 after truncation.
                    int appCount = (int) (40.0 + Math.random() * 20.0);
                    AppCache.getInstance().loadApps(new CleanListCallback(this), appCount);
                } else {
                    cleanModels = CleanModel.createListFromApp(appInfos);
                    cleanAdapter.setData(cleanModels);
                    updateSelectionState();
                }
                scanStarted = true;
            }
        }
        // Unregistered in onDestroy; onInterstitialAdClose only receives events between the two
        // calls.
        EventBus.getDefault().register(this);
        mNavigationView.postDelayed(new AllowBackPressRunnable(this), 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // The flag is cleared first, so later resumes do not report or retry again. Both outcomes
        // are reported before the retry, and the retry checks BatteryOptimizationDialog.shouldShow
        // again.
        if (awaitingPermissionResult) {
            awaitingPermissionResult = false;
            Map<String, String> map = new HashMap<>();
            if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this)) {
                map.put("result", "success");
            } else {
                map.put("result", "failed");
            }
            EventReporter.report(this, "permission_ignore_battery_result", map);
            onClickSpeedNow();
        }
        // Runs on every resume and does nothing unless resultPending is true.
        showPendingResult();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // onCreate removes MSG_CLEAR, so reopening within 30 s keeps the cached list.
        if (scanStarted) {
            // Drop the cached app list 30 seconds after leaving
            AppCache.getInstance().handler.sendEmptyMessageDelayed(AppCache.MSG_CLEAR, 30000L);
        }
        // Guarded because onDestroy may run without the bound view being present.
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Override
    public void onBackPressed() {
        if (backAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is handled by PermissionCheckHelper, which is given a
        // ResultShowCallback bound to this activity.
        PermissionCheckHelper.handleResult(this, requestCode, permissions, grantResults, new ResultShowCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent adCloseEvent) {
        // Other ad close types are ignored, so only type 1 can release a pending result.
        if (adCloseEvent.type == 1) {
            showPendingResult();
        }
    }

    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        // The boost waits when the dialog is shown. dialogShown also stops BatteryResultHelper
        // from appearing later in this activity.
        if (BatteryOptimizationDialog.shouldShow(this)) {
            dialogShown = true;
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 5);
            dialog.listener = new DialogConfirmCallback(this);
            dialog.show();
            return;
        }
        AdManager.getInstance().setEnabled(true);
        EventReporter.report(this, "deep_speed_click_action");
        float scanViewHeight = numberScanView.getHeight();
        // This is the same formula showScanContent uses for the content start, so the list slides
        // back to where it came from. For example, contentTopY 200, height 150 and 50 dp at
        // density 3 (150 px) give 500.
        float targetY = contentTopY + scanViewHeight + DensityUtil.dpToPx(this, 50.0F);
        numberScanView.setState(R.string.deep_speed_number_subtitle);
        // Places the number view 30 dp above the button's top edge. With button y 1500, height 150
        // and 30 dp = 90 px, the view ends at y 1260.
        ObjectAnimator numberScanAnim = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), mButtonSpeedNow.getY() - scanViewHeight - DensityUtil.dpToPx(this, 30.0F));
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, "y", contentView.getY(), targetY);
        ObjectAnimator contentFadeAnim = ObjectAnimator.ofFloat(contentView, "alpha", 1.0F, 0.0F);
        ObjectAnimator speedingAnim = ObjectAnimator.ofFloat(view_speeding, "alpha", 0.0F, 1.0F);
        ObjectAnimator buttonFadeAnim = ObjectAnimator.ofFloat(mButtonSpeedNow, "alpha", 1.0F, 0.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500L);
        // All five animators run together for 500 ms with one interpolator.
        animatorSet.play(numberScanAnim).with(contentAnim).with(contentFadeAnim).with(speedingAnim).with(buttonFadeAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Disabled when the set starts, so further taps cannot start the sequence again
                // while it runs.
                mButtonSpeedNow.setEnabled(false);
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // An alpha of 0 leaves views able to receive touches; INVISIBLE removes the faded
                // content and button from input.
                contentView.setVisibility(View.INVISIBLE);
                mButtonSpeedNow.setVisibility(View.INVISIBLE);
                view_speeding.setVisibility(View.VISIBLE);
                // The next onCreate sees this state and takes the result-title path instead of
                // scanning.
                ScanStateManager.getInstance().markDone(9);
                // Counts the number view down from usedPercent to 0, with no completion callback.
                numberScanView.animateRange(usedPercent, 0, null);
                // 1520 degrees is about 4.2 turns over 3 s; the next stage starts only when this
                // spin ends.
                ObjectAnimator speedingAnim = ObjectAnimator.ofFloat(view_speeding, "rotation", 0.0F, 1520.0F);
                speedingAnim.setDuration(3000L);
                speedingAnim.setRepeatCount(0);
                speedingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                speedingAnim.start();
                speedingAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        ObjectAnimator scanFadeAnim = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0F, 0.0F);
                        ObjectAnimator speedingFadeAnim = ObjectAnimator.ofFloat(view_speeding, "alpha", 1.0F, 0.0F);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.setDuration(500L);
                        // The number and speeding views fade out together over 500 ms, are then
                        // hidden, and the success view follows.
                        animatorSet.play(scanFadeAnim).with(speedingFadeAnim);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                            }

                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                numberScanView.setVisibility(View.INVISIBLE);
                                view_speeding.setVisibility(View.INVISIBLE);
                                showCleanResult(true);
                            }
                        });
                        animatorSet.start();
                    }
                });
            }
        });
        animatorSet.start();
    }

    /**
     * showAd only selects the title here. True gives a random percent from
     * RandomUtil.nextInt(10, 20); false gives the fixed string resource.
     */
    final void showCleanResult(boolean showAd) {
        if (showAd) {
            int percent = RandomUtil.nextInt(10, 20);
            // %% prints a literal percent sign, so a percent of 15 ends the title with "15%".
            mCleanSuccessView.setTitle(String.format("已加速%d%%", percent));
        } else {
            mCleanSuccessView.setTitle(R.string.speed_result_title);
        }
        mCleanSuccessView.setVisibility(View.VISIBLE);
        // The success view is made visible before show is called, with an AdFinishCallback bound
        // to this activity.
        mCleanSuccessView.show(new AdFinishCallback(this));
    }

    private void showPendingResult() {
        if (resultPending) {
            // Cleared before hiding, so a resume and an ad close arriving together start the
            // result panel only once.
            resultPending = false;
            // showResultAnimated is passed as the callback given to hide on the success view.
            mCleanSuccessView.hide(this::showResultAnimated);
        }
    }

    final void animateGradient(String topColor, String bottomColor) {
        // Color.parseColor throws IllegalArgumentException on an unknown format; every caller here
        // passes #RRGGBB literals.
        mGradientAnimationView.setEndTopColor(Color.parseColor(topColor));
        mGradientAnimationView.setEndBottomColor(Color.parseColor(bottomColor));
        mGradientAnimationView.animateProgress(500L);
    }

    @Override
    public final void onSelectionChanged() {
        updateSelectionState();
    }

    @OnClick(R.id.speed_content_selected)
    public void onClickAllSelect() {
        // Flips the flag and applies it to every model. updateSelectionState then recomputes the
        // flag from the models, so an empty list always ends as true.
        allSelected = !allSelected;
        int i = 0;
        while (i < cleanModels.size()) {
            cleanModels.get(i).selected = allSelected;
            i++;
        }
        updateSelectionState();
        // Passes the updated list back to the adapter so the rows show the new state.
        cleanAdapter.setData(cleanModels);
    }

    final void updateSelectionState() {
        int count = 0;
        int index = 0;
        while (index < cleanModels.size()) {
            if (cleanModels.get(index).selected) {
                count++;
            }
            index++;
        }
        // The button is enabled only while at least one app is selected.
        if (count > 0) {
            mButtonSpeedNow.setEnabled(true);
        } else {
            mButtonSpeedNow.setEnabled(false);
        }
        // An empty list counts as all selected, because 0 equals a size of 0.
        allSelected = count == cleanModels.size();
        speed_content_selected.setImageResource(allSelected ? R.drawable.clean_app_selected : R.drawable.clean_app_unselect);
        String subtitle = getResources().getString(R.string.deep_speed_list_subtitle);
        // The subtitle resource is a format string filled with the selected count.
        speed_content_subtitle.setText(String.format(subtitle, count));
    }

    // Moves the scan number to the top and fades in the app list and button
    final void showScanContent() {
        // Views are made visible at alpha 0, so the fade-in starts from nothing rather than
        // flashing.
        contentView.setVisibility(View.VISIBLE);
        contentView.setAlpha(0.0F);
        mButtonSpeedNow.setVisibility(View.VISIBLE);
        mButtonSpeedNow.setAlpha(0.0F);
        numberScanView.setStateVisible(View.VISIBLE);
        tv_scanning.setVisibility(View.INVISIBLE);
        AnimationUtils.cancelAnimation(loadingAnimator);
        // Above 40 and up to 70 (for example 55) gives the yellow pair, above 70 gives the orange
        // pair, and 40 or less keeps the current gradient.
        if (usedPercent > 40 && usedPercent <= 70) {
            animateGradient("#FFBC00", "#FFE66E");
        } else if (usedPercent > 70) {
            animateGradient("#FF5C00", "#FF8829");
        }
        float placeHolderY = placeHolderView.getY();
        float placeHolderHeight = placeHolderView.getHeight();
        // Read before the animator moves the view, so it holds the laid-out position that
        // onClickSpeedNow relies on.
        contentTopY = numberScanView.getY();
        float scanViewHeight = numberScanView.getHeight();
        float startY = contentTopY + scanViewHeight + DensityUtil.dpToPx(this, 50.0F);
        // Centres the number view in the placeholder. With y 100, placeholder height 300 and view
        // height 150, the target is 100 + 75 = 175.
        ObjectAnimator numberScanAnim = ObjectAnimator.ofFloat(numberScanView, "y", contentTopY, placeHolderY + (placeHolderHeight - scanViewHeight) / 2.0F);
        // contentView.getY() is read before the animation starts, so the list slides up from 50 dp
        // below the number to its laid-out position.
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(contentView, "y", startY, contentView.getY());
        ObjectAnimator contentShowAnim = ObjectAnimator.ofFloat(contentView, "alpha", 0.0F, 1.0F);
        ObjectAnimator loadingFadeAnim = ObjectAnimator.ofFloat(view_loading, "alpha", 1.0F, 0.0F);
        ObjectAnimator breathFadeAnim = ObjectAnimator.ofFloat(view_breath, "alpha", 1.0F, 0.0F);
        ObjectAnimator buttonShowAnim = ObjectAnimator.ofFloat(mButtonSpeedNow, "alpha", 0.0F, 1.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300L);
        // Six animators run together for 300 ms; follow-up work is left to a ContentShowListener.
        animatorSet.play(numberScanAnim).with(contentAnim).with(contentShowAnim).with(loadingFadeAnim).with(breathFadeAnim).with(buttonShowAnim);
        animatorSet.addListener(new ContentShowListener(this));
        animatorSet.start();
    }

    final void showResultAnimated() {
        EventReporter.report(this, "deep_speed_result_show");
        // Switches the background to a blue gradient over 500 ms before the panel appears.
        animateGradient("#067EF7", "#54DCFF");
        mResultView.showWithAd();
        float resultY = mResultView.getY();
        float bottomY = resultY + mResultView.getHeight();
        // Moves the panel down by its own height and slides it back. A y of 400 with height 800
        // starts the slide at 1200 and ends at 400.
        mResultView.setY(bottomY);
        ObjectAnimator resultAnim = ObjectAnimator.ofFloat(mResultView, "y", bottomY, resultY);
        resultAnim.setDuration(500L);
        resultAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        resultAnim.start();
        // Skipped when the battery dialog has already been shown by this activity.
        if (!dialogShown) {
            new BatteryResultHelper().show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded after the superclass call, like the other lifecycle overrides.
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwarded after the superclass call, like the other lifecycle overrides.
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
    }

}
