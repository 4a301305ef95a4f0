/*
 * Runs the speed-up screen as a staged animation that ends in a result page. onCreate hides the
 * animated views and either posts the plane take-off with a random item count, or goes straight to
 * the success title when the speed-up is already marked done. startFlyAway marks the work done,
 * rains stars, counts up, and after 3 s flies the plane out. The success view then either defers
 * to an interstitial or opens the result page. onResume and the ad-close event both finish a
 * deferred page through showPendingResult.
 */
package com.dralafen.files.clean.guard.activity.module.speed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.speed.view.AirflowAnimatorListener;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedBubbleView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPercentView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedPlaneView;
import com.dralafen.files.clean.guard.activity.module.speed.view.SpeedStarFallView;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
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

public class SpeedActivity extends BaseActivity {
    private boolean initialized = false;
    /**
     * True while an interstitial stands in for the result page after the success view.
     */
    boolean pendingAdShow = false;
    /**
     * Set just before the battery-optimization request leaves the app; onResume clears it and
     * reports the outcome once.
     */
    boolean awaitingPermission = false;

    @BindView(R.id.number_scan_view)
    NumberScanView numberScanView;
    @BindView(R.id.gradient_animation_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.speed_star_fall)
    SpeedStarFallView mStarFallView;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.speed_bubble_view)
    SpeedBubbleView bubbleView;
    @BindView(R.id.speed_plane_view)
    SpeedPlaneView planeView;
    @BindView(R.id.speed_path)
    ImageView ivPlanePath;
    @BindView(R.id.speed_cloud)
    ImageView ivPlaneCloud;
    @BindView(R.id.clean_success_view)
    CleanSuccessView mCleanSuccessView;
    @BindView(R.id.result_view)
    CleanResultView mResultView;
    @BindView(R.id.speed_percent_view)
    SpeedPercentView speedPercentView;

    /**
     * Item count shown by the number view and used as the target of the percentage counter; only
     * the animated path in onCreate assigns it.
     */
    int sumNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        // Fields annotated with @BindView stay null until this call, so nothing above it may touch
        // them.
        ButterKnife.bind(this);

        mResultView.setType(0);
        // The navigation bar's back action goes through onBackPressed, the same as the system back
        // key.
        mNavigationView.setNavigationListener(this::onBackPressed);

        // 初始隐藏所有animated views
        mStarFallView.setVisibility(View.INVISIBLE);
        planeView.setVisibility(View.INVISIBLE);
        ivPlanePath.setVisibility(View.INVISIBLE);
        ivPlaneCloud.setVisibility(View.INVISIBLE);
        numberScanView.setVisibility(View.INVISIBLE);
        speedPercentView.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        mResultView.setVisibility(View.INVISIBLE);

        CleanResultView.preloadAd();

        if (!initialized) {
            initialized = true;
            // Once startFlyAway has marked the work done, reopening the screen skips straight to
            // the success title without the take-off.
            if (ScanStateManager.getInstance().isDone(1)) {
                planeView.postDelayed(new ResultTitleRunnable(this), 200);
            } else {
                // 飞机起飞
                planeView.postDelayed(new PlaneTakeoffRunnable(this), 200);

                numberScanView.setUnit("款");
                numberScanView.setState(R.string.speed_cleaning_number_state);
                // Math.random is in [0, 1), so the count is 20 to 39; for example, 0.55 gives 20 +
                // 11 = 31.
                sumNumber = (int) (20 + Math.random() * 20);
                numberScanView.setNumber(sumNumber);
            }
        }

        AdManager.getInstance().setEnabled(true);
        // Register EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once after returning from the battery-optimization request; the flag is cleared
        // first so later resumes do not report again.
        if (awaitingPermission) {
            awaitingPermission = false;
            Map<String, String> params = new HashMap<>();
            if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this)) {
                params.put("result", "success");
            } else {
                params.put("result", "failed");
            }
            EventReporter.report(this, "permission_ignore_battery_result", params);
        }
        // Resuming after an interstitial also completes a deferred result page.
        showPendingResult();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no AdCloseEvent arrives while the result view's ad is being
        // released.
        EventBus.getDefault().unregister(this);
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go on to PermissionCheckHelper with a listener bound to this
        // activity.
        PermissionCheckHelper.handleResult(this, requestCode, permissions, grantResults, new SpeedResultListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only closes of type 1 finish the deferred result; other ad types leave the flag set.
        if (event.type == 1) {
            showPendingResult();
        }
    }

    /**
     * With showAd the title gets a random percentage from RandomUtil.nextInt(5, 15), e.g. 8
     * gives "已加速8%"; %% prints a literal percent sign. Without it, the fixed string resource is
     * used. The callback decides between deferring for an ad and opening the result page.
     */
    final void showCleanSuccess(boolean showAd) {
        if (showAd) {
            int percent = RandomUtil.nextInt(5, 15);
            mCleanSuccessView.setTitle(String.format("已加速%d%%", percent));
        } else {
            mCleanSuccessView.setTitle(R.string.speed_result_title);
        }
        // It is made visible first, since onCreate left it INVISIBLE.
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.show(new CleanSuccessCallback(this));
    }

    /**
     * 流程：
     * 开始加速 -> 显示布局 -> 显示结果标题页（带动画）-> 显示加速结果页
     */

    private void showPendingResult() {
        // Clearing the flag before hiding keeps the result page from opening twice when both
        // onResume and the ad-close event fire.
        if (pendingAdShow) {
            pendingAdShow = false;
            mCleanSuccessView.hide(this::showResultPage);
        }
    }

    final void showResultPage() {
        EventReporter.report(this, "speed_result_show");
        mGradientAnimationView.animateProgress(500);
        mResultView.showWithAd();
        // The laid-out position is read first, then the view is parked one full height lower and
        // slid back; for example, Y 300 and height 1500 start it at 1800.
        float endY = mResultView.getY();
        float startY = endY + mResultView.getHeight();
        mResultView.setY(startY);
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(mResultView, "y", startY, endY);
        slideUp.setDuration(500);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());
        slideUp.start();

        // The dialog is offered only when BatteryResultHelper reports not allowed and
        // BatteryOptimizationDialog.shouldShow agrees; its action goes through
        // SettingsDialogCallback.
        if (!new BatteryResultHelper().isAllowed(this) && BatteryOptimizationDialog.shouldShow(this)) {
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 4);
            dialog.listener = new SettingsDialogCallback(this);
            dialog.show();
        }
    }

    // 开始加速：数字从底部上移并显示百分比
    void startSpeeding() {
        EventReporter.report(this, "speed_click_action");
        speedPercentView.setVisibility(View.VISIBLE);
        speedPercentView.setAlpha(0f);
        // The number rises from the bottom edge of the screen to its current laid-out Y while it
        // and the percentage fade in; PercentShowListener gets this 500 ms set's callbacks.
        ObjectAnimator numberMoveUp = ObjectAnimator.ofFloat(numberScanView, "y",
                DensityUtil.getScreenHeight(this), numberScanView.getY());
        ObjectAnimator numberShow = ObjectAnimator.ofFloat(numberScanView, "alpha", 0f, 1f);
        ObjectAnimator percentShow = ObjectAnimator.ofFloat(speedPercentView, "alpha", 0f, 1f);
        AnimatorSet showAs = new AnimatorSet();
        showAs.setInterpolator(new AccelerateDecelerateInterpolator());
        showAs.setDuration(500);
        showAs.play(numberMoveUp).with(numberShow).with(percentShow);
        showAs.addListener(new PercentShowListener(this));
        showAs.start();
    }

    // 加速：流星下落、百分比计数，之后飞机飞出、云回落
    void startFlyAway() {
        // The work is marked done before the animation runs, so a later onCreate takes the short
        // path even if this screen is left mid-animation.
        ScanStateManager.getInstance().markDone(1);
        mStarFallView.setVisibility(View.VISIBLE);

        // 流星下落
        SpeedStarFallView starFallView = mStarFallView;
        AnimatorSet starAs = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        // Builds 100 stars, each with a scale in [0.3, 0.5) used for both size and alpha; for
        // example, 0.4 gives 3.2 dp by 96 dp at 40% opacity.
        for (int i = 0; i < 100; i++) {
            Context context = starFallView.getContext();
            int starWidth = DensityUtil.dpToPx(context, 8f);
            int starHeight = DensityUtil.dpToPx(context, 240f);
            int screenWidth = DensityUtil.getScreenWidth(context);
            int screenHeight = DensityUtil.getScreenHeight(context);
            float scale = (float) (Math.random() * 0.2f + 0.3f);
            ImageView star = new ImageView(context);
            star.setImageResource(R.drawable.speed_star);
            star.setAlpha(scale);
            int height = (int) (starHeight * scale);
            starFallView.addView(star, new FrameLayout.LayoutParams((int) (starWidth * scale), height));
            // Starting at minus the star's height puts it just above the top edge, and an end Y of
            // 1 to 1.2 screen heights plus its height takes it fully past the bottom.
            float startY = -height;
            star.setY(startY);
            star.setX((int) (screenWidth * Math.random()));
            ObjectAnimator fall = ObjectAnimator.ofFloat(star, "y", startY,
                    (float) (screenHeight * (Math.random() * 0.2f + 1)) + height);
            fall.setDuration(500);
            // Starts are staggered: star 0 begins at 35 ms and star 99 at 3500 ms, so with 500 ms
            // falls the shower lasts about 4 s.
            fall.setStartDelay(35 * i + 35);
            // The first animator anchors the builder and the rest play with it, so all start
            // together and differ only by their own delays.
            if (builder == null) {
                builder = starAs.play(fall);
            } else {
                builder.with(fall);
            }
        }
        starAs.start();

        // 百分比计数
        speedPercentView.number_sum_tv.setText("/" + sumNumber);
        // The counter runs from 0 to sumNumber over 3000 ms, which the 3000 ms start delays of the
        // fly-out, the cloud set and the finish runnable match.
        speedPercentView.numberAnimationView.animateInt(0, sumNumber, 3000, null);

        // 飞机飞出，加速线、数字和百分比下移消失
        ObjectAnimator planeFly = ObjectAnimator.ofFloat(planeView, "y", planeView.getY(), -planeView.getHeight());
        planeFly.setDuration(600);
        ObjectAnimator planePathScaleDown = ObjectAnimator.ofFloat(ivPlanePath, "scaleY", 1f, 0f);
        ObjectAnimator planePathDisappear = ObjectAnimator.ofFloat(ivPlanePath, "alpha", 1f, 0f);
        ObjectAnimator numberMoveDown = ObjectAnimator.ofFloat(numberScanView, "y",
                numberScanView.getY(), DensityUtil.getScreenHeight(this));
        ObjectAnimator percentMoveDown = ObjectAnimator.ofFloat(speedPercentView, "y",
                speedPercentView.getY(), DensityUtil.getScreenHeight(this));
        ObjectAnimator numberHide = ObjectAnimator.ofFloat(numberScanView, "alpha", 1f, 0f);
        ObjectAnimator percentHide = ObjectAnimator.ofFloat(speedPercentView, "alpha", 1f, 0f);
        planePathDisappear.setDuration(800);
        planePathScaleDown.setDuration(800);
        AnimatorSet flyAs = new AnimatorSet();
        flyAs.play(planeFly).with(planePathDisappear).with(planePathScaleDown).with(numberMoveDown)
                .with(numberHide).with(percentMoveDown).with(percentHide);
        flyAs.setInterpolator(new AccelerateInterpolator());
        flyAs.setStartDelay(3000);
        flyAs.addListener(new FlyAwayListener(this));
        flyAs.start();

        // 云先上移放大，再回落
        float offset = (DensityUtil.getScreenHeight(this) / 2f + planeView.getHeight() / 2f + 200) / 2f;
        float cloudY = ivPlaneCloud.getY();
        float cloudTopY = cloudY - offset;
        ObjectAnimator cloudMoveUp = ObjectAnimator.ofFloat(ivPlaneCloud, "y", cloudY, cloudTopY);
        ObjectAnimator cloudScaleUpX = ObjectAnimator.ofFloat(ivPlaneCloud, "scaleX", 1f, 1.5f);
        ObjectAnimator cloudScaleUpY = ObjectAnimator.ofFloat(ivPlaneCloud, "scaleY", 1f, 1.5f);
        AnimatorSet cloudUpAs = new AnimatorSet();
        cloudUpAs.play(cloudMoveUp).with(cloudScaleUpX).with(cloudScaleUpY);
        cloudUpAs.setInterpolator(new DecelerateInterpolator());
        cloudUpAs.setDuration(400);
        ObjectAnimator cloudBack = ObjectAnimator.ofFloat(ivPlaneCloud, "y", cloudTopY, cloudY);
        ObjectAnimator cloudScaleBackY = ObjectAnimator.ofFloat(ivPlaneCloud, "scaleY", 1.5f, 0.5f);
        AnimatorSet cloudBackAs = new AnimatorSet();
        cloudBackAs.play(cloudBack).with(cloudScaleBackY);
        cloudBackAs.setInterpolator(new AccelerateDecelerateInterpolator());
        cloudBackAs.setDuration(600);
        AnimatorSet cloudAs = new AnimatorSet();
        // The cloud rises and swells for 400 ms, then settles and flattens for 600 ms.
        cloudAs.play(cloudBackAs).after(cloudUpAs);
        cloudAs.setStartDelay(3000);
        cloudAs.start();

        // 显示飞机气流
        SpeedPlaneView plane = planeView;
        ObjectAnimator airflowShow = ObjectAnimator.ofFloat(plane.ivAirflow, "alpha", 0f, 1f);
        // The airflow fade-in reports to an AirflowAnimatorListener built for this plane view.
        airflowShow.addListener(new AirflowAnimatorListener(plane));
        airflowShow.setDuration(300);
        airflowShow.start();

        // Hands off to SpeedFinishRunnable 3000 ms from now, when the counter ends and the fly-out
        // begins.
        bubbleView.postDelayed(new SpeedFinishRunnable(this), 3000);
    }
}
