/*
 * Builds the home screen as a cached view whose tool items, top scan banner and ad card are filled
 * from app-wide singletons such as ScanStateManager, StorageScanner, CpuTempManager and AppConfig.
 * The view is inflated and bound once in createContentView, and onResume then recomputes the
 * permission button and each item's subtitle and theme. EventBus events for battery changes and
 * activity results redraw the battery item and the top banner on the main thread. Item clicks are
 * routed to MainActivity methods or activity launches, with storage permission handling before the
 * video and wechat flows. The AdRefreshTimer is created lazily, loaded while visible, paused on
 * pause or hide and stopped in onDestroy.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BasePlainFragment;
import com.dralafen.files.clean.guard.activity.main.view.ItemView;
import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;
import com.dralafen.files.clean.guard.activity.module.appmanager.AppManagerActivity;
import com.dralafen.files.clean.guard.activity.module.speeddeep.SpeedDeepActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.ad.refresh.AdPositionSlot;
import com.dralafen.files.clean.guard.ad.refresh.AdRefreshTimer;
import com.dralafen.files.clean.guard.common.ad.AdListenerAdapter;
import com.dralafen.files.clean.guard.common.ad.model.AdData;
import com.dralafen.files.clean.guard.event.BatteryChangeEvent;
import com.dralafen.files.clean.guard.event.ActivityResultEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.manager.scan.task.ScanResult;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.manager.UsageDaysManager;
import com.dralafen.files.clean.guard.model.BatteryStatus;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.permission.FloatWindowPermissionHelper;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.FileSizeFormatter;
import com.dralafen.files.clean.guard.util.MemoryInfo;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.ScreenUtil;
import com.dralafen.files.clean.guard.util.StorageUtil;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.ObservableScrollView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 主界面
 * </pre>
 */
public class HomeFragment extends BasePlainFragment {

    /**
     * Holds the inflated layout across view re-creation, so inflation and ButterKnife binding run
     * only once per fragment instance.
     */
    private View rootView;

    @BindView(R.id.main_scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.main_bg_view)
    GradientAnimationView mGradientAnimationView;
    @BindView(R.id.main_top_space)
    Space mTopSpace;
    @BindView(R.id.main_top_clean_view)
    TopCleanView mTopCleanView;
    @BindView(R.id.main_item_speed)
    ItemView mItemSpeed;
    @BindView(R.id.main_item_clean)
    ItemView mItemClean;
    @BindView(R.id.main_item_virus)
    ItemView mItemVirus;
    @BindView(R.id.main_item_cool)
    ItemView mItemCool;
    @BindView(R.id.main_item_battery)
    ItemView mItemBattery;
    @BindView(R.id.main_item_video)
    ItemView mItemVideo;
    @BindView(R.id.main_item_app)
    ItemView mItemApp;
    @BindView(R.id.main_item_notification)
    ItemView mItemNotification;
    @BindView(R.id.main_item_wechat)
    ItemView mItemWechat;
    @BindView(R.id.main_item_deep_speed)
    ItemView mItemDeepSpeed;
    @BindView(R.id.main_permission)
    ImageButton buttonPermission;
    @BindView(R.id.main_permission_popup)
    TextView mPermissionPopup;

    @BindView(R.id.main_bottom_days)
    TextView mMainBottomDays;

    @BindView(R.id.home_ad_container)
    ConstraintLayout mAdContainer;
    @BindView(R.id.home_ad_card)
    CommonShortCardAdView mAdView;

    /**
     * Holds only five of the items (speed, clean, cool, virus, battery); onPause cleans up
     * listeners, messages and animators for these and no others.
     */
    private ItemView[] itemViews;
    /**
     * Taken from the activity, or from the container when no activity is attached yet. The ad
     * callbacks use it when they report show and click events.
     */
    Context context;
    /**
     * Created on the first successful loadAd call and then reused. stopAd pauses it, and onDestroy
     * stops it and sets it to null.
     */
    private AdRefreshTimer adLoader;
    /**
     * The model from the latest onAdLoaded. All four ad report callbacks read its type and do
     * nothing while it is null.
     */
    AdData adModel;
    /**
     * Makes the permission bubble run at most once per fragment instance, even though onResume
     * runs on every return to the screen.
     */
    private boolean permissionPopupShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here instead of in createContentView gives one registration per instance,
        // which matches the single unregister in onDestroy.
        super.onCreate(savedInstanceState);
        // 在onCreate中注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The top space takes the status bar height on KitKat and later, so the content
                // below it starts under the status bar.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
                params.height = (int) ScreenUtil.getStatusBarHeight(CleanApp.getInstance());     // 状态栏高度
                mTopSpace.requestLayout();
            }

            context = getActivity();
            // getActivity can return null if the view is built while the fragment is detached, so
            // the container's context is used instead.
            if(context == null) {
                context = container.getContext();
            }
            mScrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
                @Override
                public void onScroll(int scrollY, int oldScrollY) {
                    // The gradient follows the scroll only up to 1080 px. For example, a jump from
                    // oldScrollY 900 to scrollY 1500 pins the offset at 1080. Later scrolls that
                    // start at or past 1080 leave it unchanged.
                    if (scrollY < 1080) {
                        mGradientAnimationView.setOffsetY(scrollY);
                    } else if (oldScrollY < 1080) {
                        mGradientAnimationView.setOffsetY(1080);
                    }
                }
            });
            mGradientAnimationView.setOnGradientChangeListener(new HomeGradientListener(this));
            mTopCleanView.setOnClickScanListener(new TopCleanCallback(this));
            // Only these five items are tracked for cleanup in onPause.
            itemViews = new ItemView[]{mItemSpeed, mItemClean, mItemCool, mItemVirus, mItemBattery};


            mMainBottomDays.setText(String.valueOf(UsageDaysManager.getInstance().getUsageDays()));

            // false means the first display, which animates the banner progress up from 0.
            updateCleanView(false);
        }
        // A cached view may still belong to the previous container. A View can have only one
        // parent, so it is detached before it is returned for reuse.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bound views are null until createContentView has run, so each block checks them before
        // touching the UI.
        if (buttonPermission != null) {
            // 检查权限状态
            boolean hasAllPermissions = true;
            
            // 检查使用情况访问权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Usage access affects the result only when isUsageSupported says it is required;
                // otherwise the check starts as granted.
                if (PermissionUtils.isUsageSupported(CleanApp.getInstance())) {
                    hasAllPermissions = PermissionUtils.isUsageGranted(CleanApp.getInstance());
                }
            }
            
            // 检查通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Checked only while every earlier check has passed, so the first missing
                // permission decides the result and later checks are skipped.
                if (hasAllPermissions && !NotificationPermissionChecker.isEnabled(CleanApp.getInstance())) {
                    hasAllPermissions = false;
                }
            }
            
            // 检查悬浮窗权限
            if (hasAllPermissions && !FloatWindowPermissionHelper.isGranted(CleanApp.getInstance())) {
                hasAllPermissions = false;
            }
            
            if (hasAllPermissions) {
                buttonPermission.setVisibility(View.INVISIBLE);
            } else {
                buttonPermission.setVisibility(View.VISIBLE);

                // The bubble is scheduled only the first time a missing permission is seen. It
                // appears after 2000 ms and is hidden at 5000 ms.
                if (!permissionPopupShown) {
                    permissionPopupShown = true;
                    // 延迟2秒开始显示气泡动画
                    mPermissionPopup.postDelayed(new PermissionAnimationTask(this), 2000);
                    
                    // 延迟5秒隐藏气泡
                    mPermissionPopup.postDelayed(new PermissionPopupHider(this), 5000);
                }
            }

            // 根据Android版本显示/隐藏通知清理入口
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The notification item is shown on Lollipop and later and hidden below it.
                mItemNotification.setVisibility(View.VISIBLE);
            } else {
                mItemNotification.setVisibility(View.GONE);
            }
        }
        // RAM percentage is used memory times 100 divided by total memory. For example, 3 GB used
        // of 4 GB gives 75.
        if (mItemSpeed != null && mItemClean != null && mItemCool != null) {
            // 按百分比显示，已用RAM占总RAM的百分比
            int percentage = (int) (MemoryInfo.getUsedMemory(CleanApp.getInstance()) * 100L / MemoryInfo.getTotalMemory(CleanApp.getInstance()));
            // After isDone(1) reports true, a random amount from RandomUtil.nextInt(5, 10) is
            // taken off the shown value.
            if (ScanStateManager.getInstance().isDone(1)) {
                percentage -= RandomUtil.nextInt(5, 10);
            }
            // The item uses theme 1 with the value in #FF5C00 only when isDone(1) is false and the
            // value is over 40. For example, 75 is highlighted and 35 is shown in plain text.
            if (!ScanStateManager.getInstance().isDone(1) && percentage > 40) {
                mItemSpeed.setActionTheme(1);
                mItemSpeed.tvSubtitle.setText(Html.fromHtml(getString(R.string.main_item_speed_subtitle)
                        + "<font color='#FF5C00'>" + percentage + "%</font>"));
            } else {
                mItemSpeed.setActionTheme(0);
                mItemSpeed.tvSubtitle.setText(getString(R.string.main_item_speed_subtitle) + percentage + "%");
            }

            updateBatteryItem();

            StorageUtil.StorageInfo storageInfo = StorageUtil.getStorageInfo(CleanApp.getInstance());
            // When total storage reads 0, the division below is skipped and a fixed junk-file
            // message is shown instead.
            if (storageInfo.totalBytes == 0) {
                mItemClean.setActionTheme(1);
                mItemClean.tvSubtitle.setText(Html.fromHtml("发现大量隐藏<font color='#FF5C00'>垃圾文件</font>"));
            } else {
                // For example, 48 GB used of 64 GB gives 75, which is highlighted unless isDone(3)
                // is true. 32 GB of 64 GB gives exactly 50, which is not over 50, so the cache
                // branch decides.
                percentage = (int) (storageInfo.usedBytes * 100 / storageInfo.totalBytes);

                if(ScanStateManager.getInstance().isDone(3)) {
                    mItemClean.setActionTheme(0);
                    mItemClean.tvSubtitle.setText(getString(R.string.main_item_clean_subtitle) + percentage + "%");
                } else if (percentage > 50) {
                    mItemClean.setActionTheme(1);
                    mItemClean.tvSubtitle.setText(Html.fromHtml(getString(R.string.main_item_clean_subtitle)
                            + "<font color='#FF5C00'>" + percentage + "%</font>"));
                } else {
                    // At 50% or less, the item is highlighted only if the last scan result holds
                    // cache entries. With no result, cacheSize stays 0 and the plain percentage is
                    // shown.
                    long cacheSize = 0;
                    ScanResult scanResult = StorageScanner.getInstance().result;
                    if(scanResult != null)
                        cacheSize = CleanSectionModel.calculateCacheSize(CleanSectionModel.createCacheList(scanResult));
                    if(cacheSize > 0) { // 显示缓存
                        String s = FileSizeFormatter.format(cacheSize).toString();
                        mItemClean.setActionTheme(1);
                        mItemClean.tvSubtitle.setText(Html.fromHtml("发现<font color='#FF5C00'>" + s + "</font>垃圾文件待清理"));
                    } else {
                        mItemClean.setActionTheme(0);
                        mItemClean.tvSubtitle.setText(getString(R.string.main_item_clean_subtitle) + percentage + "%");
                    }
                }
            }

            int temp = CpuTempManager.getInstance().getCpuTemp();
            // A temperature of 30 ℃ or more is highlighted until isDone(4) is true. For example,
            // 42 is highlighted and 28 is shown in plain text.
            if (!ScanStateManager.getInstance().isDone(4) && temp >= 30) {
                mItemCool.setActionTheme(1);
                mItemCool.tvSubtitle.setText(Html.fromHtml(getString(R.string.main_item_cool_subtitle)
                        + "<font color='#FF5C00'>" + temp + "℃</font>"));
            } else {
                mItemCool.setActionTheme(0);
                mItemCool.tvSubtitle.setText(getString(R.string.main_item_cool_subtitle) + temp + "℃");
            }

            // The virus item is updated in a task posted to the view's queue, so it runs after
            // this method returns.
            mItemVirus.post(new VirusItemUpdater(this));

            // AppConfig decides whether the app manager entry is shown. The same flag also affects
            // ad loading in loadAd.
            if (AppConfig.getInstance().isAppItemHidden()) {
                mItemApp.setVisibility(View.GONE);
            } else {
                mItemApp.setVisibility(View.VISIBLE);
            }
        }
        // loadAd returns early unless the views are bound and the fragment is visible to the user.
        loadAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadAd();
        } else {
            stopAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loader is only paused here, so it can be loaded again on resume without rebuilding
        // its listener.
        stopAd();
        if (this.itemViews != null && this.itemViews.length != 0) {
            for (ItemView itemView : this.itemViews) {
                if (itemView != null) {
                    // clean up
                    itemView.clickListener = null;
                    // Only messages with what = 0 are removed from each item's handler. Animators
                    // are cancelled and dropped so they do not run while the screen is paused.
                    itemView.handler.removeMessages(0);
                    if (itemView.animator != null) {
                        itemView.animator.cancel();
                        itemView.animator = null;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        
        // 停止并释放广告加载器
        if (adLoader != null) {
            adLoader.stop();
            adLoader = null;
        }
        
        super.onDestroy();
    }

    @OnClick({R.id.main_setting, R.id.main_item_speed, R.id.main_item_clean, R.id.main_item_virus,
            R.id.main_item_wechat, R.id.main_item_cool, R.id.main_item_video,
            R.id.main_item_battery, R.id.main_item_app, R.id.main_permission, R.id.main_item_notification,
            R.id.main_item_deep_speed})
    public void onClickItemView(View view) {
        // The cast assumes the host is MainActivity. A detached fragment has no activity, so the
        // click is ignored.
        MainActivity activity = (MainActivity) getActivity();
        if(activity == null) return;

        switch (view.getId()) {
            case R.id.main_setting:
                EventReporter.report(activity, "home_click_setting");
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.main_item_wechat: {
                // The flow is offered only when the package named in this check is installed;
                // otherwise a toast is shown.
                if (PackageUtil.isInstalled(CleanApp.getInstance(), "com.tencent.mm")) {
                    // If storage access is granted, the flow starts. Before any request, or while a
                    // rationale should be shown, it is requested with code 5. Otherwise app settings open.
                    if (PermissionCheckHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        activity.startWechatClean();
                    } else if (!MMKV.defaultMMKV().decodeBool("request_permission_once", false)
                            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        activity.requestStoragePermission(5);
                    } else {
                        activity.openAppSettings();
                    }
                } else {
                    ToastUtils.show(CleanApp.getInstance(), R.string.main_wechat_not_install);
                }
                break;
            }
            case R.id.main_item_video: {
                // Uses the same permission logic as the wechat item, but requests storage access
                // with code 6.
                if (PermissionCheckHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.startVideoClean();
                } else if (!MMKV.defaultMMKV().decodeBool("request_permission_once", false)
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    activity.requestStoragePermission(6);
                } else {
                    activity.openAppSettings();
                }
                break;
            }
            case R.id.main_item_battery:
                activity.startBatteryCheck();
                break;
            case R.id.main_item_speed:
                activity.startSpeedCheck();
                break;
            case R.id.main_item_app:
                // The scene value and the request code are both 10, and the ad refresh is
                // requested after the launch.
                StatsReporter.SceneHolder.getInstance().setScene(10);
                EventReporter.report(activity, "home_click_item_app");
                activity.startActivityForResult(new Intent(activity, AppManagerActivity.class), 10);
                AdManager.getInstance().refresh();
                break;
            case R.id.main_item_clean:
                activity.startCleanFlow();
                break;
            case R.id.main_item_virus:
                activity.startVirusScan();
                break;
            case R.id.main_item_cool:
                activity.startCpuCool();
                break;
            case R.id.main_item_notification:
                activity.startNotificationClean();
                break;
            case R.id.main_permission:
                // The permission button opens PermissionActivity; its state is rechecked in
                // onResume when the user returns.
                EventReporter.report(CleanApp.getInstance(), "home_click_permission");
                Intent intent = new Intent(activity, PermissionActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.main_item_deep_speed:
                // The scene value and the request code are both 8 here, matching the app item's
                // pattern.
                StatsReporter.SceneHolder.getInstance().setScene(8);
                EventReporter.report(activity, "home_click_item_deep_speed");
                
                // The exit prompt state may be absent, so the tool use is marked only when it is set.
                if (activity.exitPromptState != null) {
                    activity.exitPromptState.markToolUsed();
                }
                
                activity.startActivityForResult(new Intent(activity, SpeedDeepActivity.class), 8);
                AdManager.getInstance().refresh();
                break;
        }
    }

    private void updateBatteryItem() {
        // Called from onResume and from battery events. The null check covers events that arrive
        // before the view is bound.
        if (mItemBattery == null) return;
        // Reads the platform's sticky battery state when no broadcast has brought one yet.
        CpuTempManager.getInstance().getBatteryLevel();
        BatteryStatus batteryStatus = CpuTempManager.getInstance().batteryStatus;
        // Theme 1 with the level in #FF5C00 is used only when a status exists, isDone(2) is false
        // and the level is 50 or less. For example, a level of 35 is highlighted, and 80 shows the
        // default subtitle.
        if (batteryStatus != null && !ScanStateManager.getInstance().isDone(2) &&
                batteryStatus.level <= 50) {
            mItemBattery.setActionTheme(1);
            mItemBattery.tvSubtitle.setText(Html.fromHtml("当前手机电量只有<font color='#FF5C00'>"
                    + batteryStatus.level + "%</font>"));
        } else {
            mItemBattery.setActionTheme(0);
            mItemBattery.tvSubtitle.setText(R.string.main_item_battery_subtitle);
        }
    }

    // ===== 事件处理 =====

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChange(BatteryChangeEvent event) {
        // The main thread mode lets the handler change views directly.
        updateBatteryItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCleanState(ActivityResultEvent event) {
        // An activity result redraws the banner in refresh mode, which shows the state at once
        // without the 0 to 100 animation.
        updateCleanView(true);
    }

    private void updateCleanView(boolean refresh) {
        // Called from createContentView and from EventBus. The check skips the redraw when the
        // views are not bound yet.
        if (mGradientAnimationView == null) return;

        // Once isDone(3) is true, the banner shows the done icon and title with progress 0,
        // whatever the scan result holds.
        if (ScanStateManager.getInstance().isDone(3)) {
            mGradientAnimationView.setProgress(0);
            mTopCleanView.numberScanView.setVisibility(View.INVISIBLE);
            mTopCleanView.ivCleanIcon.setVisibility(View.VISIBLE);
            mTopCleanView.ivCleanIcon.setImageResource(R.drawable.main_clean_view_icon);
            mTopCleanView.tvTitle.setVisibility(View.VISIBLE);
            mTopCleanView.tvTitle.setText(R.string.junk_file_done);
        } else {
            ScanResult scanResult = StorageScanner.getInstance().result;
            if (scanResult != null) {
                // A refresh from ActivityResultEvent shows the result at once at 100. The first
                // display animates from 0 over 1500 ms.
                if (refresh) {
                    mTopCleanView.setScanResult(scanResult, false);
                    mGradientAnimationView.setProgress(100);
                } else {
                    mTopCleanView.setScanResult(scanResult, true);
                    mGradientAnimationView.setProgress(0);
                    mGradientAnimationView.animateProgress(1500L);
                }
            } else if (MMKV.defaultMMKV().decodeBool("first_clean_cache", false)) {
                mTopCleanView.numberScanView.setVisibility(View.INVISIBLE);
                mTopCleanView.ivCleanIcon.setVisibility(View.VISIBLE);
                mTopCleanView.ivCleanIcon.setImageResource(R.drawable.main_clean_view_danger_icon);
                mTopCleanView.tvTitle.setVisibility(View.VISIBLE);
                mTopCleanView.tvTitle.setText(R.string.main_clean_default);
                mGradientAnimationView.setProgress(100);
            } else {
                mTopCleanView.numberScanView.setVisibility(View.INVISIBLE);
                mTopCleanView.ivCleanIcon.setVisibility(View.VISIBLE);
                mTopCleanView.ivCleanIcon.setImageResource(R.drawable.main_clean_view_danger_icon);
                mTopCleanView.tvTitle.setVisibility(View.VISIBLE);
                mTopCleanView.tvTitle.setText(R.string.main_clean_default);
                mGradientAnimationView.setProgress(0);
                mGradientAnimationView.animateProgress(1500L);
            }
        }
    }

    // ===== 广告处理 =====

    private void loadAd() {
        // Returns without loading unless the container and card are bound and the fragment is
        // visible to the user.
        if (mAdContainer == null || mAdView == null || !getUserVisibleHint()) return;
        // On the ROM brand matched here, no ad loads while AppConfig hides the app item.
        if ("huawei".equals(PackageUtil.getRomBrand(CleanApp.getInstance()))
                && AppConfig.getInstance().isAppItemHidden()) {
            return;
        }

        // The loader and its listener are built once. Later calls only trigger load on the
        // existing loader.
        if (adLoader == null) {
            adLoader = new AdRefreshTimer(AdPositionSlot.AdPosition.APP_HOME);
            adLoader.listener = new AdRefreshTimer.AdListener() {
                @Override
                public void onAdLoaded(AdHolder holder) {
                    // Callbacks can arrive after the views are gone or with an unusable holder. In
                    // those cases the container stays as it was.
                    if (mAdContainer == null || mAdView == null || holder == null || !holder.isAvailable())
                        return;

                    adModel = holder.adModel;

                    mAdContainer.setVisibility(View.VISIBLE);
                    mAdView.setVisibility(View.VISIBLE);

                    if (adLoader != null) {
                        // The loader is given the holder it delivered, after the container has
                        // been made visible.
                        adLoader.setAdHolder(holder);
                    }

                    // The card's own listener reports show and click events with the ad type,
                    // using the model stored just above.
                    mAdView.showAd(adModel, new AdListenerAdapter() {
                        @Override
                        public void onAdClick() {
                            if(adModel != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ad_type", String.valueOf(adModel.type));
                                EventReporter.report(context, "ad_home_fragment_click", map);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if(adModel != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ad_type", String.valueOf(adModel.type));
                                EventReporter.report(context, "ad_home_fragment_show", map);
                            }
                        }
                    });
                }

                @Override
                public void onAdShow() {
                    if(adModel != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("ad_type", String.valueOf(adModel.type));
                        EventReporter.report(context, "ad_home_fragment_show", map);
                    }
                }

                @Override
                public void onAdClick() {
                    if(adModel != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("ad_type", String.valueOf(adModel.type));
                        EventReporter.report(context, "ad_home_fragment_click", map);
                    }
                }
            };
        }
        // Runs on every visible resume or page show. stopAd pauses it again when the fragment
        // leaves view.
        adLoader.load();
    }

    private void stopAd() {
        // Only pauses the loader; it is kept for the next loadAd and stopped for good in
        // onDestroy.
        if (adLoader != null) adLoader.pause();
    }

}
