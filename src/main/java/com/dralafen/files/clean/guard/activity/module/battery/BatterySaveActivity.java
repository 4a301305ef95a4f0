package com.dralafen.files.clean.guard.activity.module.battery;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.adapter.CleanAdapter;
import com.dralafen.files.clean.guard.adapter.CleanItemDecoration;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Battery-saving screen. A counting scan runs, then the save button is enabled. Pressing it plays
 * a shrink sequence and then a result view, and an interstitial ad may be shown before that
 * result.
 */
public class BatterySaveActivity extends BaseActivity {
	@BindView(R.id.ripple_scan_view)
	WaterRippleScanView ripple_scan_view;
	@BindView(R.id.speed_content_view)
	View speed_content_view;
	@BindView(R.id.navigation_view)
	NavigationView mNavigationView;
	@BindView(R.id.speed_now)
	Button speed_now;
	@BindView(R.id.number_scan_view)
	NumberScanView numberScanView;
	@BindView(R.id.speed_place_holder_top)
	View mSpeedPlaceHolderTop;
	@BindView(R.id.speed_content_title)
	TextView mSpeedContentTitle;
	@BindView(R.id.speed_content_list)
	RecyclerView mSpeedContentList;
	@BindView(R.id.circle_shrink)
	CircleShrinkView circle_shrink;
	@BindView(R.id.clean_success_view)
	CleanSuccessView mCleanSuccessView;
	@BindView(R.id.result_view)
	CleanResultView mResultView;
	@BindView(R.id.gradient_animation_view)
	GradientAnimationView mGradientAnimationView;

	CleanAdapter cleanAdapter;
	/**
	 * Y position that numberScanView is animated back to during the save sequence. It is also the
	 * base for where the content list slides.
	 */
	float numberScanOriginY;
	List<CleanModel> cleanModels;
	private int appCount;
	/**
	 * Set by ResultFinishListener when an interstitial goes first. It is consumed by
	 * showPendingResult from onResume or from an ad-close event.
	 */
	boolean resultPending = false;
	/**
	 * Set just before leaving for the system battery-optimization screen, so onResume knows to
	 * report the outcome and retry the save.
	 */
	boolean permissionRequested = false;
	/**
	 * Becomes true 1000 ms after onCreate. Until then, onBackPressed ignores back presses that
	 * don't open the exit dialog.
	 */
	boolean minDelayElapsed = false;
	private boolean exitDialogShown = false;
	/**
	 * Once true, playResultAnimation skips BatteryResultHelper for the rest of this activity's
	 * life.
	 */
	private boolean confirmDialogShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_save);
		ButterKnife.bind(this);
		mResultView.setType(1);
		speed_content_view.setVisibility(View.INVISIBLE);
		speed_now.setVisibility(View.INVISIBLE);
		mCleanSuccessView.setVisibility(View.INVISIBLE);
		// The button's enabled state doubles as "scan finished, save not started". onBackPressed
		// relies on it, and SpeedReadyListener turns it on.
		speed_now.setEnabled(false);
		mNavigationView.setNavigationListener(this::onBackPressed);
		cleanAdapter = new CleanAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mSpeedContentList.setLayoutManager(layoutManager);
		mSpeedContentList.addItemDecoration(new CleanItemDecoration(this));
		mSpeedContentList.setAdapter(cleanAdapter);

		AppCache appCache = AppCache.getInstance();
		appCache.handler.removeMessages(1);
		List<AppInfo> appInfos = appCache.appInfos;
		// cleanModels stays null until AppListCallback fires, so onClickSpeedNow must cope with a
		// null list.
		if (appInfos == null) {
			// No cached app list yet: show a count between 40 and 59 while the apps load
			int randomIncrement = (int) (40.0f + Math.random() * 20.0f);
			appCount = randomIncrement;
			AppCache instance = AppCache.getInstance();
			CommonCallbacks.ResultCallback callback = new AppListCallback(this);
			instance.loadApps(callback, randomIncrement);
		} else {
			cleanModels = CleanModel.createListFromApp(appInfos);
			cleanAdapter.setData(cleanModels);
			// With a cached list, the count shown is the real number of apps.
			appCount = appInfos.size();
		}

		CleanResultView.preloadAd();

		// If saving was already completed, the scan is skipped and the result appears with the
		// non-success title.
		if (ScanStateManager.getInstance().isDone(2)) {
			numberScanView.setVisibility(View.INVISIBLE);
			ripple_scan_view.setVisibility(View.INVISIBLE);
			showResultView(false);
		} else {
			ripple_scan_view.setVisibility(View.VISIBLE);
			ripple_scan_view.startScan();
			numberScanView.setVisibility(View.VISIBLE);
			numberScanView.setUnit("款");
			numberScanView.setState(R.string.battery_being_analyzed);
			// Counts up to appCount over 2250 ms.
			numberScanView.animateTo(appCount, 2250, new SpeedAnimationStarter(this));
		}

		// The finish ads are loaded ahead while this screen is open.
		AdManager.getInstance().setInterstitialBlocked(true);
		// Paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		mNavigationView.postDelayed(new MinDelayRunnable(this), 1000L);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is cleared first so a later resume doesn't report and retry a second time.
		if (permissionRequested) {
			permissionRequested = false;
			Map<String, String> eventParamMap = new HashMap<>();
			if (BatteryOptimizationUtil.isIgnoringBatteryOptimizations(this)) {
				eventParamMap.put("result", "success");
			} else {
				eventParamMap.put("result", "failed");
			}
			EventReporter.report(this, "permission_ignore_battery_result", eventParamMap);
			onClickSpeedNow();
		}

		// Also picks up a result that was held back while an interstitial was on screen.
		showPendingResult();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		AppCache.getInstance().release();
		// mResultView may already have been cleared by the view binding's unbind.
		if (mResultView != null) {
			mResultView.releaseAd();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Before the saving has started, ask once whether the user really wants to leave
		if (speed_now.isEnabled() && !exitDialogShown) {
			exitDialogShown = true;
			final PleaseDialog pleaseDialog = new PleaseDialog(this);
			String unitTxt = appCount + "款";
			pleaseDialog.showPrompt(2, unitTxt);
			pleaseDialog.callback = new PleaseDialog.PleaseCallback() {
				@Override
				public final void onCancel() {
					AdManager.getInstance().setInterstitialBlocked(false);
					BatterySaveActivity.super.finish();
				}

				@Override
				public final void onConfirm() {
					onClickSpeedNow();
				}
			};
			pleaseDialog.show();
			return;
		}
		// Within the first second, the back press is dropped without any feedback.
		if (minDelayElapsed) {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// ResultViewCallback resumes the result view's pending work only when the result reports
		// true.
		PermissionCheckHelper.handleResult(this, requestCode, permissions, grantResults, new ResultViewCallback(this));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onInterstitialAdClose(AdCloseEvent event) {
		// Ad-close events of other types are ignored.
		if (event.type == 1) {
			showPendingResult();
		}
	}

	@OnClick(R.id.speed_now)
	public void onClickSpeedNow() {
		EventReporter.report(this, "battery_click_action");
		// When this dialog appears, saving does not start now. It is retried from onResume after
		// the permission screen.
		if (BatteryOptimizationDialog.shouldShow(this)) {
			confirmDialogShown = true;
			BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 1);
			dialog.listener = new BatteryPermissionListener(this);
			dialog.show();
			return;
		}
		// Only selected models feed the shrink icons. The list is empty if apps haven't loaded
		// yet.
		List<CleanModel> models = cleanModels;
		List<CleanModel> selectedItems = new ArrayList<>();
		if (models != null) {
			for (CleanModel model : models) {
				if (model != null && model.selected) {
					selectedItems.add(model);
				}
			}
		}
		circle_shrink.setShrinkIcon(selectedItems);

		float viewHeight = numberScanView.getHeight();
		// The list slides to 50dp below the scan view's bottom. For example, origin 0, height
		// 300px and density 2 give 0 + 300 + 100 = 400px.
		float speedCotentY = numberScanOriginY + viewHeight + DensityUtil.dpToPx(this, 50.0F);

		ripple_scan_view.hideViews();

		ObjectAnimator animator3 = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), numberScanOriginY);
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(speed_content_view, "y", speed_content_view.getY(), speedCotentY);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(speed_content_view, "alpha", 1.0f, 0.0f);
		ObjectAnimator rippleAlpha = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 0.0f, 1.0f);
		ObjectAnimator buttonAlpha = ObjectAnimator.ofFloat(speed_now, "alpha", 1.0f, 0.0f);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.setDuration(500);
		// All five animations run together over 500 ms.
		animatorSet.play(animator3).with(animator1).with(animator2).with(rippleAlpha).with(buttonAlpha);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// Disabling the button here blocks a second click from restarting the sequence,
				// and makes onBackPressed skip the exit prompt.
				speed_now.setEnabled(false);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// After this point, recreating the activity jumps straight to the result.
				ScanStateManager.getInstance().markDone(2);
				speed_content_view.setVisibility(View.INVISIBLE);
				speed_now.setVisibility(View.INVISIBLE);
				circle_shrink.startShrinking();
				ObjectAnimator animator = ObjectAnimator.ofFloat(numberScanView, "y", numberScanOriginY, numberScanView.getY());
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
				animatorSet.setDuration(500);
				animatorSet.play(animator);
				animatorSet.start();
				numberScanView.setState(R.string.cleaning_consume_power);
				// A duration of 0 completes the count immediately and runs the final fade.
				numberScanView.animateTo(appCount, 0, new RequestCallback() {
					@Override
					public final void onComplete() {
						// The shrink is stopped before its view fades out.
						circle_shrink.stopped = true;
						ObjectAnimator animator1 = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), numberScanOriginY);
						ObjectAnimator animator2 = ObjectAnimator.ofFloat(numberScanView, "alpha", 1.0f, 0.0f);
						ObjectAnimator animator3 = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1.0f, 0.0f);
						ObjectAnimator animator4 = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1.0f, 0.0f);
						AnimatorSet animatorSet = new AnimatorSet();
						animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
						animatorSet.setDuration(500);
						animatorSet.play(animator1).with(animator2).with(animator3).with(animator4);
						animatorSet.start();
						animatorSet.addListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								super.onAnimationEnd(animation);
								showResultView(true);
							}
						});
					}
				});
			}
		});
		animatorSet.start();
	}

	/**
	 * success is true after a save just finished, and false when reopening an already completed
	 * state.
	 */
	private void showResultView(boolean success) {
		if (success) {
			mCleanSuccessView.setTitle(R.string.clean_done);
		} else {
			mCleanSuccessView.setTitle(R.string.battery_result_title);
		}
		mCleanSuccessView.setVisibility(View.VISIBLE);
		// ResultFinishListener decides whether an interstitial plays before the result.
		mCleanSuccessView.show(new ResultFinishListener(this));
	}

	// Plays the result once the interstitial ad that was shown first is closed
	private void showPendingResult() {
		if (resultPending) {
			// The flag is cleared before hide, so a resume and an ad-close arriving together play
			// the result only once.
			resultPending = false;
			mCleanSuccessView.hide(this::playResultAnimation);
		}
	}

	final void playResultAnimation() {
		EventReporter.report(this, "battery_result_show");
		mGradientAnimationView.animateProgress(500);
		mResultView.showWithAd();
		float translationY = mResultView.getY();
		// The view starts one full height below its laid-out spot and slides back up. For example,
		// y 200 and height 800 start it at 1000 and end at 200 after 500 ms.
		float y = mResultView.getHeight() + translationY;
		mResultView.setY(y);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(mResultView, "y", y, translationY);
		animator2.setDuration(500);
		animator2.setInterpolator(new AccelerateDecelerateInterpolator());
		animator2.start();
		if (!confirmDialogShown) new BatteryResultHelper().show(this);
	}
}
