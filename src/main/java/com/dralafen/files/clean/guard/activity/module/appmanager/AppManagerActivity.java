/*
 * Manages apps on two tabs, one for installed apps and one for APK files, and plays the cleaning
 * result sequence after APKs are deleted. The ViewPager pages and the tab bar keep each other in
 * step. DeleteApkFragment writes totalSize and selectedModels and opens deleteDialog.
 * StartShrinkListener and ShowSuccessListener then read those fields and the bound views to run
 * the shrink and success animations. showPendingResult ends the sequence by hiding the success
 * view and sliding in the result view. A short-card ad is loaded through AdRefreshTimer, and every
 * lifecycle step is also passed to DotActivityLifeCycleManager.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.appmanager.tab.AppManagerTab;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.activity.module.battery.view.WaterRippleScanView;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdRefreshTimer;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.common.util.Logger;
import com.dralafen.files.clean.guard.dialog.ConfirmDialog;
import com.dralafen.files.clean.guard.event.AdCloseEvent;
import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.FileDeleter;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.dralafen.files.clean.guard.view.result.CleanResultView;
import com.dralafen.files.clean.guard.view.result.CleanSuccessView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.tendcloud.dot.DotOnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManagerActivity extends AppCompatActivity {
    @BindView(R.id.app_manager_vp) ViewPager app_manager_vp;
    @BindView(R.id.navigation_view) NavigationView navigationView;
    @BindView(R.id.common_tab) CommonTabLayout commonTabLayout;
    @BindView(R.id.number_scan_view) NumberScanView numberScanView;
    @BindView(R.id.ad_view) CommonShortCardAdView adView;
    @BindView(R.id.ripple_scan_view) WaterRippleScanView ripple_scan_view;
    @BindView(R.id.circle_shrink) CircleShrinkView circle_shrink;
    @BindView(R.id.app_content_view) View app_content_view;
    @BindView(R.id.clean_success_view) CleanSuccessView mCleanSuccessView;
    @BindView(R.id.gradient_animation_view) GradientAnimationView mGradientAnimationView;
    @BindView(R.id.result_view) CleanResultView mResultView;

    /**
     * Fragments and tab titles are added in the same order, so ViewPager page i and tab i refer to
     * the same list: 0 is uninstall and 1 is APK files.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Sum of the size fields of the selected APKs. DeleteApkFragment sets it and
     * StartShrinkListener counts it down.
     */
    long totalSize;
    /**
     * Created lazily by DeleteApkFragment on the first delete press, then reused with a new title
     * on later presses.
     */
    ConfirmDialog deleteDialog;
    /**
     * Selected APK rows copied by DeleteApkFragment. Each entry's data must be an ApkInfo, because
     * deleteSelectedApks and the shrink icon rely on that.
     */
    List<CleanModel> selectedModels = new ArrayList<>();
    AdRefreshTimer adLoader;
    /**
     * When true, a finished result is waiting to be shown. showPendingResult consumes it.
     */
    boolean resultPending;
    /**
     * The ad most recently shown in adView. Its type is added as "ad_type" to every show and click
     * report.
     */
    AdData adModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        numberScanView.setNumberFormatter(new NumberFormatCallback(this));
        ripple_scan_view.hideViews();
        mResultView.setType(7);
        // The navigation bar's back action goes through the normal back handling.
        navigationView.setNavigationListener(this::onBackPressed);
        fragments.add(new UnInstallAppFragment());
        fragments.add(new DeleteApkFragment());
        tabTitles.add(new AppManagerTab(getResources()
                .getString(R.string.app_manager_uninstall_app)));

        tabTitles.add(new AppManagerTab(getResources()
                .getString(R.string.app_manager_apk)));

        app_manager_vp.setAdapter(
                new AppManagerPagerAdapter(getSupportFragmentManager(), fragments));

        commonTabLayout.setTabData(tabTitles);

        // Choosing a tab moves the pager to the same index, and onPageSelected below moves the tab
        // bar when the user swipes. For example, swiping to page 1 selects tab 1.
        commonTabLayout.setOnTabSelectListener(app_manager_vp::setCurrentItem);
        // The page listener is wrapped by DotOnPageChangeListener before the ViewPager receives
        // it.
        app_manager_vp.addOnPageChangeListener(
                DotOnPageChangeListener.getDotOnPageChangeListener(app_manager_vp,
                        new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        }));
        // Opens on the installed-app tab.
        app_manager_vp.setCurrentItem(0);
        // Stays hidden until ShowSuccessListener makes it visible at the end of the cleaning
        // animation.
        mCleanSuccessView.setVisibility(View.INVISIBLE);
        ripple_scan_view.setRippleIcon(R.drawable.ic_ripple_bin);
        numberScanView.setState(R.string.cleanning_notification);
    }

    @Override
    protected void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
        // A result that was made pending while the activity was away is shown as soon as the
        // activity returns.
        showPendingResult();
        // The loader and its listener are built once per activity. Later resumes only call
        // load(), and onDestroy nulls the field.
        if (adLoader == null) {
            adLoader = new AdRefreshTimer(AdPositionSlot.AdPosition.APP_COMMON_SHORT);
            adLoader.listener = new AdRefreshTimer.AdListener() {
                @Override
                public void onAdLoaded(AdHolder holder) {
                    // Nothing happens if the view is not bound or the holder has no usable ad. In
                    // that case adView keeps its current visibility.
                    if (adView != null && holder.isAvailable()) {
                        adModel = holder.adModel;
                        adView.setVisibility(View.VISIBLE);
                        // onDestroy sets adLoader to null, so a late load skips handing over the
                        // holder.
                        if (adLoader != null) {
                            adLoader.setAdHolder(holder);
                        }

                        // The adView's own listener reports show and click events under the same
                        // names as the timer listener below.
                        adView.showAd(adModel, new AdListenerAdapter() {
                            @Override
                            public void onAdShow() {
                                if (adModel != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("ad_type", String.valueOf(adModel.type));
                                    EventReporter.report(AppManagerActivity.this, "app_manager_alert_show", values);
                                }
                            }

                            @Override
                            public void onAdClick() {
                                if (adModel != null) {
                                    Map<String, String> values = new HashMap<>();
                                    values.put("ad_type", String.valueOf(adModel.type));
                                    EventReporter.report(AppManagerActivity.this, "app_manager_alert_click", values);
                                }
                            }
                        });
                    }
                }

                // Show and click events from the timer are reported only after an ad has been
                // loaded and adModel set. Before that they are dropped.
                @Override
                public void onAdShow() {
                    if (adModel != null) {
                        Map<String, String> values = new HashMap<>();
                        values.put("ad_type", String.valueOf(adModel.type));
                        EventReporter.report(AppManagerActivity.this, "app_manager_alert_show", values);
                    }
                }

                @Override
                public void onAdClick() {
                    if (adModel != null) {
                        Map<String, String> values = new HashMap<>();
                        values.put("ad_type", String.valueOf(adModel.type));
                        EventReporter.report(AppManagerActivity.this, "app_manager_alert_click", values);
                    }
                }
            };
        }
        // Loads on every resume. onStop pauses the loader, so loading restarts each time the
        // screen returns.
        adLoader.load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
        if (adLoader != null) {
            adLoader.pause();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the shared AppCache that UnInstallAppFragment reads its app list from when its
        // view is built.
        AppCache.getInstance().clear();
        if (mResultView != null) {
            // Releases the ad held by the result view before the activity goes away.
            mResultView.releaseAd();
        }
        if (adLoader != null) {
            adLoader.stop();
            // Setting the field to null stops the onAdLoaded check from reaching a stopped loader.
            adLoader = null;
        }
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterstitialAdClose(AdCloseEvent event) {
        // Only type 1 close events show the pending result. Every other type is ignored.
        if (event.type == 1) {
            showPendingResult();
        }
    }

    private void showPendingResult() {
        // The flag is cleared before hiding starts. If onResume and an ad-close event both arrive,
        // only the first one plays the result.
        if (resultPending) {
            resultPending = false;
            mCleanSuccessView.hide(() -> playResultAnimation());
        }
    }

    /**
     * The loop casts each entry's data to ApkInfo and deletes the file at its path. It relies on
     * DeleteApkFragment having filled selectedModels with APK rows only.
     */
    final void deleteSelectedApks() {
        for (int i = 0; i < selectedModels.size(); i++) {
            FileDeleter.delete(((ApkInfo) selectedModels.get(i).data).path);
        }
        // One rescan after all the files are deleted, so storage data reflects the removals.
        StorageScanner.getInstance().refresh();
    }

    final void playResultAnimation() {
        EventReporter.report(this, "battery_result_show");
        mGradientAnimationView.animateProgress(500L);
        mResultView.showWithAd();
        // The view starts one height below its laid-out position and slides back up. For example,
        // with y 200 and height 800, it moves from 1000 to 200 over 500 ms.
        float originY = mResultView.getY();
        float targetY = originY + mResultView.getHeight();
        mResultView.setY(targetY);
        ObjectAnimator resultAnimator = ObjectAnimator.ofFloat(mResultView, "y", targetY, originY);
        resultAnimator.setDuration(500L);
        resultAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        resultAnimator.start();
    }
}
