/*
 * Drives a screen that finds video files, lets the user choose which to delete, and then plays a
 * staged deletion animation before showing a result panel. onCreate reuses the scanner's cached
 * result when there is one, or starts a fresh scan whose per-file callback grows the byte total.
 * When counting ends, showSpeedPanel slides in the selectable list. The selection lives in each
 * CleanModel's selected flag, which getSelectedSize, updateSelectionText and onClickSpeedNow all
 * read back. The result panel appears only through showPendingResult, which runs from onResume and
 * from an ad-close event and acts only while resultPending is true.
 */
package com.dralafen.files.clean.guard.activity.module.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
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
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.adapter.CleanAdapter;
import com.dralafen.files.clean.guard.adapter.CleanItemDecoration;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.model.AdCacheModel;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.AppCacheModel;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.manager.scan.task.ScanListener;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.BatteryResultHelper;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.FileDeleter;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own adapter's selection and item-click listener, so taps in the list come back into
 * onSelectionChanged and onItemClick.
 */
public class CleanVideoActivity extends BaseActivity implements CleanAdapter.CleanAdapterListener, CleanAdapter.ItemClickListener {

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.ripple_scan_view)
    WaterRippleScanView ripple_scan_view;
    @BindView(R.id.speed_content_view)
    View speed_content_view;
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
    @BindView(R.id.video_clean_select_title)
    TextView tvSelectAll;
    @BindView(R.id.video_clean_select_all)
    ImageView ivSelectAll;

    /**
     * Resting Y of the number view, recorded in showSpeedPanel. The speed button is enabled only
     * after that animation ends, so this value is set before onClickSpeedNow reads it.
     */
    float numberScanOriginY;

    /**
     * onCreate fills this only from a non-empty cached result; the methods that read it return
     * early or skip when it is null.
     */
    List<CleanModel> cleanModels;
    CleanAdapter adapter;

    /**
     * Byte total, either summed from the cached files or grown by each onFileScanned callback. It
     * is never reset, so it counts up from its initial 0.
     */
    long totalSize = 0;

    /**
     * Toggle for the select-all control. It starts false, so the first tap selects every item even
     * if some were already picked one by one.
     */
    private boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_video);
        ButterKnife.bind(this);
        mResultView.setType(5);

        // The list panel, the button and the success view all start hidden; showSpeedPanel or
        // showCleanSuccess reveals them later.
        speed_content_view.setVisibility(View.INVISIBLE);
        speed_now.setVisibility(View.INVISIBLE);
        mCleanSuccessView.setVisibility(View.INVISIBLE);

        // Stays disabled until the slide-in animation ends, which keeps onClickSpeedNow from
        // running before numberScanOriginY is recorded.
        speed_now.setEnabled(false);
        mNavigationView.setNavigationListener(this::onBackPressed);

        adapter = new CleanAdapter(this);
        adapter.listener = this;
        adapter.itemClickListener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSpeedContentList.setLayoutManager(layoutManager);
        mSpeedContentList.addItemDecoration(new CleanItemDecoration(this));
        mSpeedContentList.setAdapter(adapter);

        ripple_scan_view.setRippleIcon(R.drawable.ic_video);
        ripple_scan_view.startScan();
        numberScanView.setState(R.string.video_scanning);
        numberScanView.setNumberFormatter(new VideoNumberFormatter(this));
        numberScanView.setNumber(0);

        // Starts preloading the result ad here, well before showResultView calls showWithAd.
        CleanResultView.preloadAd();

        // A finished earlier scan is reused rather than repeated; null means no result is cached
        // yet.
        ScanResult result = StorageScanner.getInstance().result;
        if (result != null) {
            // With no videos, the scan visuals are hidden at once and the success view shows the
            // empty title; the list and the button never appear.
            if (result.files.size() == 0) {
                numberScanView.setVisibility(View.INVISIBLE);
                ripple_scan_view.stopScan();
                ripple_scan_view.setVisibility(View.INVISIBLE);
                showCleanSuccess(false);
                AdManager.getInstance().setCleanAdReady(true);
            } else {
                cleanModels = CleanModel.createListFromMp4(result.files);
                adapter.setData(cleanModels);
                for (File file : result.files) {
                    totalSize += file.length();
                }
                // Counts the number up to the total over 2250 ms and then calls showSpeedPanel.
                // For example, files of 10, 20 and 30 MB give a 60 MB target.
                numberScanView.animateLongTo(totalSize, 2250L, this::showSpeedPanel);
            }
        } else {
            // Fresh scan: each scanned file adds its length to totalSize and updates the number at
            // once. APK, app-cache and ad-cache callbacks are ignored, and VideoListLoadCallback
            // handles completion.
            StorageScanner.getInstance().scan(new VideoListLoadCallback(this), new ScanListener() {
                @Override
                public void onApkScanned(File file, ApkInfo info) {

                }

                @Override
                public void onFileScanned(File file) {
                    totalSize += file.length();
                    numberScanView.setNumber(totalSize);
                }

                @Override
                public void onAppCacheScanned(AppCacheModel model) {

                }

                @Override
                public void onAdCacheScanned(AdCacheModel model) {

                }
            });
        }

        // Registered after setup so that onInterstitialAdClose can receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // Back presses are ignored until this runnable fires 1000 ms later.
        mNavigationView.postDelayed(new AllowBackPressRunnable(this), 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A result marked pending while the screen was paused is shown on return.
        showPendingResult();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // mResultView may already be null if the bindings were cleared, so it is checked before
        // the ad is released.
        if (mResultView != null) {
            mResultView.releaseAd();
        }
        super.onDestroy();
    }

    boolean backAllowed = false;

    @Override
    public void onBackPressed() {
        if (backAllowed) {
            super.onBackPressed();
        }
    }

    /**
     * 处理广告关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only close events of type 1 show the pending result; other types are ignored.
        if (event.type == 1) {
            showPendingResult();
        }
    }

    /**
     * Over 300 ms, moves the number view into the centre of the top placeholder, slides the list
     * panel up from 50 dp below the number into its laid-out position while fading it in, fades
     * out the ripple and fades in the button. Centring example: placeholder Y 100 and height 200
     * with a number height of 80 give a target of 100 + (200 − 80) / 2 = 160.
     */
    void showSpeedPanel() {
        updateSelectionText();
        ripple_scan_view.stopScan();
        speed_content_view.setVisibility(View.VISIBLE);
        // The panel is made visible but transparent, so it keeps its laid-out Y, which is then
        // read as bottomPanelY.
        speed_content_view.setAlpha(0f);

        speed_now.setVisibility(View.VISIBLE);
        speed_now.setAlpha(0f);

        float placeholderY = mSpeedPlaceHolderTop.getY();
        float placeholderHeight = mSpeedPlaceHolderTop.getHeight();

        // Recorded before anything moves, so it is the resting position that onClickSpeedNow later
        // animates back to.
        numberScanOriginY = numberScanView.getY();
        float numberHeight = numberScanView.getHeight();
        float panelStartY = numberScanOriginY + numberHeight + DensityUtil.dpToPx(this, 50);
        float bottomPanelY = speed_content_view.getY();

        ObjectAnimator moveNumber = ObjectAnimator.ofFloat(numberScanView, "y", numberScanOriginY,
                (placeholderY + (placeholderHeight - numberHeight) / 2f));

        ObjectAnimator moveContent = ObjectAnimator.ofFloat(speed_content_view, "y", panelStartY, bottomPanelY);
        ObjectAnimator alphaContent = ObjectAnimator.ofFloat(speed_content_view, "alpha", 0f, 1f);

        ObjectAnimator fadeoutRipple = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1f, 0f);
        ObjectAnimator fadeinButton = ObjectAnimator.ofFloat(speed_now, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300L);
        animatorSet.play(moveNumber).with(moveContent).with(alphaContent).with(fadeoutRipple).with(fadeinButton);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                numberScanView.setState(R.string.video_scanned);

                // Enabled only at the end of the animation, so the button cannot be tapped
                // mid-slide.
                speed_now.setEnabled(true);
            }
        });
        animatorSet.start();
    }

    /**
     * Reverses the panel animation over 500 ms and then deletes the selected files while the
     * number counts down the selected bytes. When the countdown ends, the scan visuals fade out
     * and the finished success view appears.
     */
    @OnClick(R.id.speed_now)
    public void onClickSpeedNow() {
        AdManager.getInstance().setCleanAdReady(true);
        EventReporter.report(this, "video_click_action");

        // Gathers the selected models so the shrinking circle can show their icons.
        List<CleanModel> data = cleanModels;
        List<CleanModel> selected = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).selected) {
                selected.add(data.get(i));
            }
        }
        circle_shrink.setShrinkIcon(selected);

        float numberHeight = numberScanView.getHeight();
        // Uses the same formula as showSpeedPanel, so the panel slides back to exactly where it
        // started.
        float panelStartY = numberScanOriginY + numberHeight + DensityUtil.dpToPx(this, 50);
        ripple_scan_view.hideViews();
        ObjectAnimator setNumberOrigin = ObjectAnimator.ofFloat(numberScanView, "y",
                numberScanView.getY(), numberScanOriginY);

        ObjectAnimator setBottomOut = ObjectAnimator.ofFloat(speed_content_view, "y",
                speed_content_view.getY(), panelStartY);
        ObjectAnimator fadeoutContent = ObjectAnimator.ofFloat(speed_content_view, "alpha", 1f, 0f);

        ObjectAnimator fadeinRipple = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 0f, 1f);
        ObjectAnimator fadeoutButton = ObjectAnimator.ofFloat(speed_now, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500L);
        animatorSet.play(setNumberOrigin).with(setBottomOut).with(fadeoutContent).with(fadeinRipple).with(fadeoutButton);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Disabling the button on start blocks a second tap during the 500 ms reversal.
                speed_now.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                speed_content_view.setVisibility(View.INVISIBLE);
                speed_now.setVisibility(View.INVISIBLE);
                circle_shrink.startShrinking();

                // Read before the deletion loop below, because File.length() returns 0 for a file
                // that no longer exists and reading it afterwards would give a smaller total.
                long total = getSelectedSize();
                numberScanView.setState(R.string.video_cleaning);
                numberScanView.animateLongDown(total, () -> {
                    // Countdown finished: stops the circle, then fades out the number, circle and
                    // ripple over 500 ms before the success view appears.
                    circle_shrink.stopped = true;
                    ObjectAnimator moveBack = ObjectAnimator.ofFloat(numberScanView, "y", numberScanView.getY(), numberScanOriginY);
                    ObjectAnimator fadeoutNumberScan = ObjectAnimator.ofFloat(numberScanView, "alpha", 1f, 0f);
                    ObjectAnimator fadeoutOutCircle = ObjectAnimator.ofFloat(circle_shrink, "alpha", 1f, 0f);
                    ObjectAnimator fadeoutOutWave = ObjectAnimator.ofFloat(ripple_scan_view, "alpha", 1f, 0f);
                    AnimatorSet fadeOutSet = new AnimatorSet();
                    fadeOutSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    fadeOutSet.setDuration(500L);
                    fadeOutSet.play(moveBack).with(fadeoutNumberScan).with(fadeoutOutCircle).with(fadeoutOutWave);
                    fadeOutSet.start();
                    // The listener is added right after start in the same main-thread step, so the
                    // end callback is still received.
                    fadeOutSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showCleanSuccess(true);
                        }
                    });
                });

                // Deletion starts as soon as the countdown begins, so it runs while the animation
                // plays. The scanner is then refreshed so that its cached result no longer lists
                // the deleted files.
                if (cleanModels != null) {
                    for (CleanModel model : cleanModels) {
                        if (model.selected) {
                            FileDeleter.delete((File) model.data);
                        }
                    }
                    StorageScanner.getInstance().refresh();
                }
            }
        });
        animatorSet.start();

    }

    @OnClick({R.id.video_clean_select_title, R.id.video_clean_select_all})
    public void onClickSelectAll(View v) {
        // Nothing to toggle before the data is loaded.
        if (cleanModels == null || adapter == null) {
            return;
        }
        // Flips the shared flag and applies it to every item, whatever each item's individual
        // state.
        allSelected = !allSelected;
        if (allSelected) {
            ivSelectAll.setImageResource(R.drawable.clean_app_selected);
            for (CleanModel data : cleanModels) {
                data.selected = true;
            }
        } else {
            ivSelectAll.setImageResource(R.drawable.clean_app_unselect);
            for (CleanModel data : cleanModels) {
                data.selected = false;
            }
        }
        // Refreshes every row so the checkboxes match the new flags.
        adapter.notifyDataSetChanged();
        updateSelectionText();
    }

    @Override
    public void onSelectionChanged() {
        updateSelectionText();
    }

    @Override
    public void onItemClick(CleanModel data) {

        // Only items whose type equals 2 open in a viewer; taps on any other item are ignored.
        if (data.type != 2) {
            return;
        }

        try {
            File file = (File) data.data;

            // The authority is the package name plus ".fileprovider". getUriForFile throws if the
            // file lies outside the provider's configured paths, and the catch below absorbs that,
            // as well as a missing viewer app.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the selected byte total in the list title and on the button. When the formatted value
     * is exactly "0", the button falls back to the plain clean label.
     */
    private void updateSelectionText() {
        if (cleanModels == null) {
            return;
        }
        long total = getSelectedSize();

        FileSizeFormatter.FormattedSize formattedSize = FileSizeFormatter.format(total);
        mSpeedContentTitle.setText(String.format("%s %s %s",
                getString(R.string.video_select), formattedSize.value, formattedSize.unit));

        if ("0".equals(formattedSize.value)) {
            speed_now.setText(R.string.main_item_action_clean);
        } else {
            speed_now.setText(String.format("%s %s %s", getString(R.string.video_clean_select),
                    formattedSize.value, formattedSize.unit));
        }
    }

    /**
     * true shows the finished title after a deletion; false shows the empty title when no videos
     * were found.
     */
    private void showCleanSuccess(boolean clean) {
        if (clean) {
            mCleanSuccessView.setTitle(R.string.clean_finish);
        } else {
            mCleanSuccessView.setTitle(R.string.video_empty);
        }

        mCleanSuccessView.setVisibility(View.VISIBLE);

        mCleanSuccessView.show(new VideoFinishAdCallback(this));
    }

    /**
     * When true, the next call to showPendingResult hides the success view and shows the result
     * panel.
     */
    boolean resultPending = false;

    private void showPendingResult() {
        // Cleared before acting, so onResume and an ad-close event arriving together show the
        // result only once.
        if (resultPending) {
            resultPending = false;
            mCleanSuccessView.hide(this::showResultView);
        }
    }

    /**
     * Places the result view one full height below its laid-out spot and slides it up over 500 ms.
     * For example, y 400 and height 600 start it at 1000 and animate it back to 400.
     */
    void showResultView() {
        EventReporter.report(this, "video_result_show");
        mGradientAnimationView.animateProgress(500L);
        mResultView.showWithAd();
        float y = mResultView.getY();
        float h = mResultView.getHeight();
        float y0 = y + h;
        mResultView.setY(y0);
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(mResultView, "y", y0, y);
        moveIn.setDuration(500L);
        moveIn.setInterpolator(new AccelerateDecelerateInterpolator());
        moveIn.start();

        new BatteryResultHelper().show(this);
    }

    /**
     * Sums the current on-disk length of each selected file at call time; returns 0 when the list
     * is null or nothing is selected.
     */
    private long getSelectedSize() {
        long total = 0;
        if (cleanModels != null) {
            for (CleanModel data : cleanModels) {
                if (data.selected) {
                    File file = (File) data.data;
                    total += file.length();
                }
            }
        }
        return total;
    }
}
