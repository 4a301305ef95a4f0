/*
 * Shows the cache junk found by a storage scan, lets the user pick items, cleans them with a chain
 * of animations and then shows a success view and a result view. onCreate takes one of three
 * routes: straight to the success view when the scan state for key 3 is already marked done, a
 * list built from the result StorageScanner already holds, or a fresh ScanTask whose listener
 * feeds a live byte counter. When the counter finishes, playEnterAnimation reveals the list and
 * enables the clean button. onClickSpeedNow runs the leave, shrink and count-down animations while
 * a CleanTask runs, and ends in showCleanSuccess. showPendingResult, called from onResume and on
 * type 1 ad-close events, shows the result view only while showResultPending is set.
 */
package com.dralafen.files.clean.guard.activity.module.cache;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.adapter.CacheAdapter;
import com.dralafen.files.clean.guard.adapter.CleanItemDecoration;
import com.dralafen.files.clean.guard.permission.BatteryOptimizationUtil;
import com.dralafen.files.clean.guard.common.callback.RequestCallback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.dialog.BatteryOptimizationDialog;
import com.dralafen.files.clean.guard.dialog.PleaseDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.manager.TaskExecutor;
import com.dralafen.files.clean.guard.manager.scan.ScanResultKeeper;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.manager.scan.task.CleanTask;
import com.dralafen.files.clean.guard.manager.scan.task.ScanListener;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.manager.scan.task.ScanTask;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CleanCacheActivity extends BaseActivity implements CacheAdapter.SelectionListener, CacheAdapter.ItemClickListener{

    @BindView(R.id.navigation_view) NavigationView mNavigationView;
    @BindView(R.id.number_scan_view) NumberScanView numberScanView;
    @BindView(R.id.speed_place_holder_top) View mSpeedPlaceHolderTop;
    @BindView(R.id.speed_content_view) View speed_content_view;
    @BindView(R.id.speed_now) Button speed_now;
    @BindView(R.id.speed_content_list) RecyclerView mSpeedContentList;
    @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
    @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_view) CleanResultView mResultView;
    @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
    @BindView(R.id.circle_shrink) CircleShrinkView circle_shrink;

    /**
     * The counter's starting Y, recorded in playEnterAnimation; the leave and finish animations
     * move the counter back to it.
     */
    float numberScanY;
    CacheAdapter speedAdapter;
    /**
     * Bytes found so far: the sum of section totals for a stored result, or a running sum grown by
     * each ScanListener callback during a fresh scan.
     */
    long totalSize = 0;
    /**
     * Null until a scan result is turned into sections; updateCleanButton and onBackPressed check
     * for null before reading it.
     */
    List<CleanSectionModel> sections;
    /**
     * Makes the back-press prompt appear at most once; later presses fall through to the
     * finishAllowed check.
     */
    private boolean dialogShown = false;
    /**
     * Consumed by showPendingResult, which clears it before showing the result view.
     */
    boolean showResultPending = false;
    /**
     * Becomes true 1000 ms after onCreate; until then a back press that gets past the prompt check
     * is dropped.
     */
    boolean finishAllowed = false;

    private String apkPath;
    /**
     * When true, the next onResume reports the battery optimization outcome and retries the clean.
     */
    boolean awaitingPermissionResult = false;
    private boolean batteryDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_cache);
        ButterKnife.bind(this);

        mResultView.setType(2);

        // The list and button stay hidden and disabled until the enter animation ends;
        // onBackPressed also checks the button's enabled state before showing its prompt.
        speed_content_view.setVisibility(View.INVISIBLE);
        speed_now.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        speed_now.setEnabled(false);

        ripple_scan_view.setRippleIcon(R.drawable.ic_clean_cache);

        // The toolbar back action goes through onBackPressed so it gets the same prompt and delay
        // rules.
        mNavigationView.setNavigationListener(this::onBackPressed);
        speedAdapter = new CacheAdapter(this);
        // Both adapter callbacks only refresh the button label with the new selected size.
        speedAdapter.selectionListener = this;
        speedAdapter.itemClickListener = this;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpeedContentList.setLayoutManager(manager);
        mSpeedContentList.addItemDecoration(new CleanItemDecoration(this));
        mSpeedContentList.setAdapter(speedAdapter);

        numberScanView.setState(R.string.junk_file_scanning);
        numberScanView.setNumberFormatter(new NumberFormatCallback(this));
        numberScanView.setNumber(0);

        CleanResultView.preloadAd();

        // State 0 is logged when this cache clean was already marked done: the scan views are
        // hidden and the success view appears after a 200 ms delay.
        if (ScanStateManager.getInstance().isDone(3)) {
            logCleanState(0);
            ripple_scan_view.setVisibility(View.INVISIBLE);
            numberScanView.setVisibility(View.INVISIBLE);
            numberScanView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCleanSuccess(false);
                }
            }, 200);
        } else {
            ripple_scan_view.setVisibility(View.VISIBLE);
            ripple_scan_view.startScan();
            numberScanView.setVisibility(View.VISIBLE);
            // State 1 reuses the result StorageScanner already holds; the counter climbs to the
            // sum of the section totals and then calls playEnterAnimation.
            ScanResult result = StorageScanner.getInstance().result;
            if (result != null) {
                logCleanState(1);
                sections = CleanSectionModel.createCacheList(result);
                speedAdapter.setSections(sections);
                for (CleanSectionModel section : sections) {
                    totalSize += section.totalSize;
                }
                numberScanView.animateLongTo(totalSize, 2250, this::playEnterAnimation);
            } else {
                // State 2 starts a new scan; the listener only feeds the live counter, while
                // ScanResultKeeper gets the scanner and CacheListLoadedCallback for the finished
                // result.
                logCleanState(2);
                StorageScanner scanner = StorageScanner.getInstance();
                CacheListLoadedCallback callback = new CacheListLoadedCallback(this);
                ScanListener listener = new ScanListener() {

                    @Override
                    public void onAdCacheScanned(AdCacheModel item) {
                        totalSize += item.size;
                        numberScanView.setNumber(totalSize);
                    }

                    @Override
                    public void onAppCacheScanned(AppCacheModel item) {
                        totalSize += item.size;
                        numberScanView.setNumber(totalSize);
                    }

                    @Override
                    public void onApkScanned(File apk, ApkInfo info) {
                        totalSize += info.size;
                        numberScanView.setNumber(totalSize);
                    }

                    @Override
                    public void onFileScanned(File file) {
                        // File.length() returns 0 for a file that no longer exists, so a vanished
                        // file adds nothing.
                        totalSize += file.length();
                        numberScanView.setNumber(totalSize);
                    }
                };
                new ScanTask(scanner.rootDirs, new ScanResultKeeper(scanner, callback), listener)
                        .executeOnExecutor(TaskExecutor.getInstance().getExecutor());
            }
        }

        // Registration lets onInterstitialAdClose receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mNavigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task may run after the screen has started closing, so the flag is
                // only set for a live activity.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                finishAllowed = true;
            }
        }, 1000);

        // The clean's finish ads are loaded ahead while this screen is open.
        AdManager.getInstance().setBlocked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so a later resume does not report or retry again; the outcome
        // is reported as success or failed, then the clean is retried, which may show the battery
        // dialog again if it still applies.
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
        // Runs on every resume so a result left pending while the screen was covered shows on
        // return.
        showPendingResult();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the result view's ad before the activity is torn down.
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The prompt appears only while the list is shown and cleanable, and only once; the
        // selected size formats to, for example, "42" and "MB", giving "42 MB".
        if (speed_now.isEnabled() && !dialogShown) {
            dialogShown = true;
            PleaseDialog dlg = new PleaseDialog(this);
            String size = "0", unit = "MB";
            if (sections != null) {
                long total = CleanSectionModel.calculateCacheSize(sections);
                FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(total);
                size = formatted.value;
                unit = formatted.unit;
            }
            // A formatted size of "0" means nothing or very little is selected, so the prompt gets
            // fixed text instead of a size.
            if (!"0".equals(size)) {
                dlg.showPrompt(0, size + " " + unit);
            } else {
                dlg.showPrompt(0, "大量");
            }
            dlg.callback = new PleaseDialog.PleaseCallback() {
                @Override
                public void onCancel() {
                    // Leaving without cleaning lifts the ad block set in onCreate before
                    // finishing.
                    AdManager.getInstance().setBlocked(false);
                    finish();
                }

                @Override
                public void onConfirm() {
                    onClickSpeedNow();
                }
            };
            dlg.show();
            return;
        }
        // With the button disabled or the prompt already shown, back only works once finishAllowed
        // is set.
        if (finishAllowed) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only type 1 close events lead to the pending result.
        if (event.type == 1) {
            showPendingResult();
        }
    }

    /**
     * Sends the chosen onCreate route (0, 1 or 2) as the state parameter.
     */
    private void logCleanState(int state) {
        Map<String, String> map = new HashMap<>();
        map.put("state", String.valueOf(state));
        EventReporter.report(this, "clean_detail_state", map);
    }

    @SuppressLint("ObjectAnimatorBinding")
    void playEnterAnimation() {
        // Stores true under "first_clean_cache" in the default MMKV instance.
        MMKV.defaultMMKV().encode("first_clean_cache", true);
        updateCleanButton();
        ripple_scan_view.stopScan();
        speed_content_view.setVisibility(View.VISIBLE);
        speed_content_view.setAlpha(0f);
        speed_now.setVisibility(View.VISIBLE);
        speed_now.setAlpha(0f);
        // Centers the counter inside the top placeholder: placeholder at y=100 with height 300 and
        // a counter 100 high gives 100 + (300 - 100) / 2 = 200.
        float targetNumberScanY = mSpeedPlaceHolderTop.getY() + (mSpeedPlaceHolderTop.getHeight() -
                numberScanView.getHeight()) / 2.0F;

        numberScanY = numberScanView.getY();
        // The list starts 50 dp below the counter's bottom and slides up to its laid-out Y while
        // fading in.
        float targetSpeedContentY = numberScanY + numberScanView.getHeight() + DensityUtil.dpToPx(this,50);

        ObjectAnimator numberScanViewYA = ObjectAnimator.ofFloat(numberScanView, "y",
                numberScanY, targetNumberScanY);
        ObjectAnimator speedContentViewYA = ObjectAnimator.ofFloat(speed_content_view, "y",
                targetSpeedContentY, speed_content_view.getY());
        ObjectAnimator speedContentViewAA = ObjectAnimator.ofFloat(speed_content_view, "alpha", 0f, 1f);
        ObjectAnimator rippleScanViewAA = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1f, 0f);
        ObjectAnimator speedNowViewAA = ObjectAnimator.ofFloat(speed_now, "alpha", 0f, 1f);

        // All five animators run together for 300 ms.
        AnimatorSet enterAnimSet = new AnimatorSet();
        enterAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        enterAnimSet.setDuration(300);
        enterAnimSet.play(numberScanViewYA).with(speedContentViewYA).with(speedContentViewAA)
                .with(rippleScanViewAA).with(speedNowViewAA);
        enterAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The button is enabled only when the animation ends, so neither a tap nor the
                // back prompt can happen mid-move.
                numberScanView.setState(R.string.junk_file);
                speed_now.setEnabled(true);
            }
        });
        enterAnimSet.start();
    }

    @SuppressLint("ObjectAnimatorBinding")
    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        // The battery dialog takes over the first tap and the clean does not run. batteryDialogShown
        // also keeps the battery result helper from appearing on the result screen.
        if (BatteryOptimizationDialog.shouldShow(this)) {
            batteryDialogShown = true;
            BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this, 3);
            dialog.listener = new CleanDialogCallback(this);
            dialog.show();
            return;
        }

        EventReporter.report(this, "clean_click_action");

        // Gathers every selected item across all sections to give the shrink view its icons.
        List<CleanSectionModel> ss = sections;
        ArrayList<CleanModel> items = new ArrayList<>();
        for (int i = 0; i < ss.size(); i++) {
            for (int j = 0; j < ss.get(i).data.size(); j++) {
                if (ss.get(i).data.get(j).selected) {
                    items.add(ss.get(i).data.get(j));
                }
            }
        }

        circle_shrink.setShrinkIcon(items);

        // Same offset as in playEnterAnimation, so the list leaves along the path it entered by.
        float targetSpeedContentY = numberScanY + numberScanView.getHeight() + DensityUtil.dpToPx(this, 50);

        ripple_scan_view.hideViews();

        // Reverses the enter animation over 500 ms: the counter returns to numberScanY and fades,
        // the list drops and fades, the ripple view fades back in.
        ObjectAnimator numberScanViewYA = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), numberScanY);
        ObjectAnimator numberScanViewAA = ObjectAnimator.ofFloat(numberScanView, "alpha", 1f, 0f);
        ObjectAnimator speedContentViewYA = ObjectAnimator.ofFloat(speed_content_view, "y", speed_content_view.getY(), targetSpeedContentY);
        ObjectAnimator speedContentViewAA = ObjectAnimator.ofFloat(speed_content_view, "alpha", 1f, 0f);
        ObjectAnimator rippleScanViewAA = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 0f, 1f);
        ObjectAnimator speedNowViewAA = ObjectAnimator.ofFloat(speed_now, "alpha", 1f, 0f);

        AnimatorSet leaveAnimSet = new AnimatorSet();
        leaveAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
        leaveAnimSet.setDuration(500);
        leaveAnimSet.play(numberScanViewYA).with(numberScanViewAA).with(speedContentViewYA).with(speedContentViewAA)
                .with(rippleScanViewAA).with(speedNowViewAA);

        leaveAnimSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling at start blocks a second tap and the back prompt during the clean.
                speed_now.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The leave set has already moved the counter to numberScanY, so the next set
                // mainly fades it back in while the circle starts shrinking.
                speed_content_view.setVisibility(View.INVISIBLE);
                speed_now.setVisibility(View.INVISIBLE);

                circle_shrink.startShrinking();

                ObjectAnimator numberScanViewYA1 = ObjectAnimator.ofFloat(numberScanView, "y", numberScanY, numberScanView.getY());
                ObjectAnimator numberScanViewAA1 = ObjectAnimator.ofFloat(numberScanView, "alpha", 0f, 1f);

                AnimatorSet set = new AnimatorSet();
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.setDuration(500);
                set.play(numberScanViewYA1).with(numberScanViewAA1);
                set.start();

                numberScanView.setState(R.string.junk_file_cleanning);
                // The count-down starts from the size of the selected items, not from totalSize.
                long cleanSize = CleanSectionModel.calculateCacheSize(sections);
                numberScanView.animateLongDown(cleanSize, new RequestCallback() {
                    @Override
                    public void onComplete() {
                        // When the count-down completes, the shrink stops and the counter, circle
                        // and ripple fade out together before the success view appears.
                        circle_shrink.stopped = true;

                        ObjectAnimator numberScanViewYA2 = ObjectAnimator.ofFloat(numberScanView, "y",
                                numberScanView.getY(), numberScanY);
                        ObjectAnimator numberScanViewAA2 = ObjectAnimator.ofFloat(numberScanView, "alpha", 1f, 0f);

                        ObjectAnimator circleShrinkAA = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1f, 0f);

                        ObjectAnimator rippleViewAA = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1f, 0f);

                        AnimatorSet set1 = new AnimatorSet();
                        set1.setInterpolator(new AccelerateDecelerateInterpolator());
                        set1.setDuration(500);
                        set1.play(numberScanViewYA2).with(numberScanViewAA2)
                                .with(circleShrinkAA).with(rippleViewAA);
                        set1.start();

                        set1.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                showCleanSuccess(true);
                            }
                        });
                    }
                });

                // Marking key 3 done sends a later visit down onCreate's success-only route;
                // CleanTask runs alongside the count-down, which does not wait for it, and its
                // callback refreshes StorageScanner.
                if (sections != null) {
                    ScanStateManager.getInstance().markDone(3);
                    final List<CleanSectionModel> fs = sections;
                    RequestCallback callback = () -> StorageScanner.getInstance().refresh();
                    if (fs == null || fs.size() == 0) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                        return;
                    }
                    new CleanTask(fs, callback).executeOnExecutor(TaskExecutor.getInstance().getExecutor());
                }
            }
        });
        leaveAnimSet.start();
    }

    @Override
    public void onSelectionChanged() {
        updateCleanButton();
    }

    @Override
    public void onSelectionCleared() {
        updateCleanButton();
    }

    /**
     * Nothing to show before sections exist; a selected total formatted as "1.5" and "GB" gives
     * the select label followed by "1.5 GB", and "0" falls back to the plain clean label.
     */
    private void updateCleanButton() {
        if (sections == null) {
            return;
        }
        long total = CleanSectionModel.calculateCacheSize(sections);
        FileSizeFormatter.FormattedSize formatted = FileSizeFormatter.format(total);
        if ("0".equals(formatted.value)) {
            speed_now.setText(R.string.main_item_action_clean);
        } else {
            speed_now.setText(String.format("%s %s %s",
                    getString(R.string.video_clean_select), formatted.value, formatted.unit));
        }
    }

    /**
     * True after a clean on this screen gives the clean-finished title; false, from onCreate's
     * already-done route, gives the done title.
     */
    void showCleanSuccess(boolean showResultLater) {
        if (showResultLater) {
            mCleanSuccessView.setTitle(R.string.clean_finish);
        } else {
            mCleanSuccessView.setTitle(R.string.junk_file_done);
        }
        mCleanSuccessView.setVisibility(View.VISIBLE);
        mCleanSuccessView.show(new CleanFinishCallback(this));
    }

    private void showPendingResult() {
        // The flag is cleared before the hide starts so a resume and an ad-close event arriving
        // together cannot show the result view twice.
        if (showResultPending) {
            showResultPending = false;
            mCleanSuccessView.hide(this::showResultView);
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    void showResultView() {
        EventReporter.report(this, "clean_result_show");
        mGradientAnimationView.animateProgress(500);
        mResultView.showWithAd();

        // Moves the result view one full height below its laid-out position, then slides it back
        // up over 500 ms.
        float defaultY = mResultView.getY();
        float targetY = defaultY + mResultView.getHeight();
        mResultView.setY(targetY);

        ObjectAnimator rv = ObjectAnimator.ofFloat(mResultView, "y", targetY, defaultY);
        rv.setDuration(500);
        rv.setInterpolator(new AccelerateDecelerateInterpolator());
        rv.start();

        // The battery result helper appears only if the battery dialog was not shown earlier on
        // this screen.
        if (!batteryDialogShown) {
            new BatteryResultHelper().show(this);
        }
    }

    @Override
    public void onItemClick(CleanModel model) {
        // type 2: video file, type 1: apk package
        if (model.type == 2) {
            try {
                // The FileProvider authority is the package name plus ".fileprovider", and the
                // read grant lets the viewer app open the content URI; a failure, such as no app
                // handling video, is only printed.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", (File) model.data);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (model.type == 1) {
            // The tapped APK's path is kept in apkPath and handed to PackageUtil.install.
            this.apkPath = ((ApkInfo) model.data).path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageUtil.install(this, new File(apkPath));
            } else {
                PackageUtil.install(this, new File(apkPath));
            }
        }
    }
}
