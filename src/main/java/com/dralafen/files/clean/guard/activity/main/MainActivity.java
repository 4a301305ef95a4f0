/*
 * Hosts the app's main screen: a ViewPager of two or three fragment tabs mirrored by a bottom tab
 * bar, and the entry point that routes launch intents from the lock screen, notifications and
 * popups to the matching tool screen. Each tool start method sets a stats scene, reports a click
 * event and starts its activity for a result whose request code equals that scene number; most
 * also record the use in an ExitPromptState. Permission handling is spread over a deferred dialog,
 * the system request result and onResume, which share permissionRequestType,
 * notificationPermissionRequested and flags persisted in MMKV. Back presses pass through an
 * optional feature prompt limited by a persisted 10-minute gap, then a 5-second press-again hint,
 * then a possible exit-ad screen before the activity finishes.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.activity.bye.ByeActivity;
import com.dralafen.files.clean.guard.activity.module.battery.BatterySaveActivity;
import com.dralafen.files.clean.guard.activity.module.cache.CleanCacheActivity;
import com.dralafen.files.clean.guard.activity.module.cool.CPUCoolActivity;
import com.dralafen.files.clean.guard.activity.module.notification.CleanNotificationActivity;
import com.dralafen.files.clean.guard.activity.module.speed.SpeedActivity;
import com.dralafen.files.clean.guard.activity.module.video.CleanVideoActivity;
import com.dralafen.files.clean.guard.activity.module.virus.CleanVirusActivity;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.activity.permission.PermissionGuideAppSettingActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.ad.AdContainer;
import com.dralafen.files.clean.guard.ad.NewsApi;
import com.dralafen.files.clean.guard.dialog.ExitPromptDialog;
import com.dralafen.files.clean.guard.dialog.NotificationPermissionDialog;
import com.dralafen.files.clean.guard.dialog.PermissionDialog;
import com.dralafen.files.clean.guard.event.ActivityResultEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppConfig;
import com.dralafen.files.clean.guard.manager.CleanGuideManager;
import com.dralafen.files.clean.guard.manager.ExitPromptState;
import com.dralafen.files.clean.guard.manager.SettingsManager;
import com.dralafen.files.clean.guard.manager.StatsReporter;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.dralafen.files.clean.guard.permission.NotificationPermissionChecker;
import com.dralafen.files.clean.guard.permission.PermissionCheckHelper;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.DateUtil;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.util.NetworkUtils;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.TabPagerAdapter;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.dralafen.files.clean.guard.view.ad.PushNewHandleView;
import com.dralafen.files.clean.guard.view.dialog.PopupContentView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mmkv.MMKV;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.dot.DotOnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements Handler.Callback {
    /**
     * Set outside this file before the user is sent to grant notification access; onResume reads
     * it on the next resume, reports whether access is now on, and clears it so the result is
     * reported once per request.
     */
    boolean notificationPermissionRequested;
    /**
     * Tags the purpose of the pending storage permission request (1 from the permission dialog, 4
     * from startCleanFlow), so the tag is still available when the asynchronous result arrives.
     */
    int permissionRequestType;
    private ArrayList<CustomTabEntity> tabEntries;
    /**
     * True for 5 seconds after the first back press; a second press in that window finishes the
     * activity.
     */
    private boolean exitHintShown = false;
    /**
     * Created lazily on the main looper, with this activity as its callback, the first time the
     * back-press hint is needed.
     */
    private Handler exitHandler;
    /**
     * Tracks which features were used in this activity instance; onBackPressed uses it to choose
     * the exit prompt, or to suppress it.
     */
    ExitPromptState exitPromptState;
    @BindView(R.id.main_push_news_container)
    public RelativeLayout mPushNewsContainer;
    @BindView(R.id.main_bottom_bar)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.main_view_pager)
    public ViewPager mViewPager;

    /**
     * Builds the page list and the tab-bar entries under the same news condition and in the same
     * order (home, optional news, me), because a page index and a tab index must point to the same
     * screen. If either list gained or lost an entry on its own, every tab after it would open the
     * wrong page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        List<TabPagerAdapter.FragmentTab> fragmentTabs = new ArrayList<>();
        fragmentTabs.add(new TabPagerAdapter.FragmentTab(HomeFragment.class, null, "清理"));
        if (NewsApi.NewsLoader.getInstance().isNewsEnabled()) {
            if (RemoteNewsConfig.getInstance().newsTabs.size() > 0) {
                fragmentTabs.add(new TabPagerAdapter.FragmentTab(NewsFragment.class, null, "资讯"));
            }
        }
        fragmentTabs.add(new TabPagerAdapter.FragmentTab(MeFragment.class, null, "我的"));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), fragmentTabs);
        // The page listener is wrapped by DotOnPageChangeListener before it is registered, and
        // keeps the tab bar in step when the user swipes.
        this.mViewPager.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(this.mViewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                MainActivity.this.reportShowMainPage(position);
                // Moves the tab highlight to follow a swipe; the tab listener below covers the
                // other direction, from a tap to the page.
                MainActivity.this.mTabLayout.setCurrentTab(position);
            }
        }));
        this.mViewPager.setAdapter(tabPagerAdapter);
        this.tabEntries = new ArrayList<>();
        this.tabEntries.add(new TabEntry("清理", R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home_default, getResources().getColor(R.color.colorTabSelectedHome)));
        if (NewsApi.NewsLoader.getInstance().isNewsEnabled()) {
            if (RemoteNewsConfig.getInstance().newsTabs.size() > 0) {
                this.tabEntries.add(new TabEntry("资讯", R.drawable.ic_tab_news_selected, R.drawable.ic_tab_news_default, getResources().getColor(R.color.colorTabSelectedNews)));
            }
        }
        this.tabEntries.add(new TabEntry("我的", R.drawable.ic_tab_me_select, R.drawable.ic_tab_me_default, getResources().getColor(R.color.colorTabSelectedMe)));
        this.mTabLayout.setTabData(this.tabEntries);
        this.mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int position) {
                // The second argument asks the ViewPager to animate the change of page.
                MainActivity.this.mViewPager.setCurrentItem(position, true);
            }

            @Override
            public final void onTabReselect(int position) {
            }
        });
        // ViewPager does not call onPageSelected for the page it shows first, so the initial tab
        // (index 0) is reported here by hand.
        reportShowMainPage(0);

        StatsReporter.SceneHolder sceneHolder = StatsReporter.SceneHolder.getInstance();
        Map<String, String> channelMap = new HashMap<>();
        String channelId = PackageUtil.getChannel(sceneHolder.context);
        // An empty or missing channel is reported as the literal "empty", so the event always
        // carries a channel value.
        channelMap.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
        // "main_first" defaults to true, so the first-launch event fires only on the first
        // onCreate after install and is then switched off for good.
        if (MMKV.defaultMMKV().decodeBool("main_first", true)) {
            MMKV.defaultMMKV().encode("main_first", false);
            EventReporter.report(sceneHolder.context, "life_main_first", channelMap);
        }
        // Stores the time of the last daily report. A value of 0 means the report has never run;
        // otherwise it fires again only when the stored time is not on today's date, so at most
        // once per calendar day.
        long dailyTime = MMKV.defaultMMKV().decodeLong("main_daily_time", 0);
        if (dailyTime == 0 || !DateUtil.isToday(new Date(dailyTime))) {
            MMKV.defaultMMKV().encode("main_daily_time", System.currentTimeMillis());
            EventReporter.report(sceneHolder.context, "life_main_daily_first", channelMap);
        }
        EventReporter.report(sceneHolder.context, "life_main", channelMap);
        this.exitPromptState = new ExitPromptState();
        // Deferred by 300 ms on the tab bar's message queue, so the task runs after the screen has
        // been laid out.
        this.mTabLayout.postDelayed(new PermissionDialogTask(this), 300);
        // A screen rebuilt after a configuration change or a process restore keeps its launch
        // intent, which was acted on already.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
        // The resident service keeps the notification and the system-event receivers running.
        LocalService.start(this);

        // The network type is reported on every onCreate; the no-network toast is only shown to
        // the user and does not block anything.
        Map<String, String> toggleLogMap = new HashMap<>();
        toggleLogMap.put("type", String.valueOf(NetworkUtils.getNetworkType(this)));
        EventReporter.report(this, "network_type_main", toggleLogMap);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With an existing instance brought to the front, the new launch intent arrives here rather
     * than through onCreate, and gets the same routing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Routes a launch in two independent parts: "pending_intent_type" picks the tool to open, and
     * "pending_intent_from" names the source to report. Both default to -1, which falls to the
     * "normal" branches. For example, type 3 from 2 opens notification clean and reports
     * launch_home with type=notification and from=notification_running, plus
     * click_notification_running with type "3".
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int intentType = intent.getIntExtra("pending_intent_type", -1);
        int intentFrom = intent.getIntExtra("pending_intent_from", -1);
        Map<String, String> launchMap = new HashMap<>();
        switch (intentType) {
            case 1:
                startCleanFlow();
                launchMap.put("type", "clean");
                break;
            case 2:
                startCpuCool();
                launchMap.put("type", "cool");
                break;
            case 3:
                // Below Lollipop startNotificationClean does nothing, yet the launch is still
                // recorded with type "notification".
                startNotificationClean();
                launchMap.put("type", "notification");
                break;
            case 4:
                startSpeedCheck();
                launchMap.put("type", "speed");
                break;
            case 5:
                startBatteryCheck();
                launchMap.put("type", "battery");
                break;
            case 6:
                startVirusScan();
                launchMap.put("type", "virus");
                break;
            case 7: {
                // Without a news key the news branch opens nothing, but the launch is still
                // reported as type "news".
                int newsKey = intent.getIntExtra("pending_intent_news_key", -1);
                if (newsKey != -1) {
                    NewsApi.NewsLoader.NewsItem newsItem = NewsApi.NewsLoader.getInstance().newsItems.get(newsKey);
                    // The shown flag makes each pushed news item open at most once, even if the
                    // same intent is delivered again.
                    if (newsItem != null && !newsItem.shown) {
                        newsItem.shown = true;
                        // Clears any earlier pushed view, so the container holds at most one at a
                        // time.
                        this.mPushNewsContainer.removeAllViews();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        PushNewHandleView pushView = new PushNewHandleView(this);
                        pushView.setModel(newsItem.model);
                        this.mPushNewsContainer.addView(pushView, params);
                        // Open the pushed news item once the view has been laid out
                        this.mPushNewsContainer.postDelayed(() -> {
                            pushView.performClick();
                            // After the simulated tap, AdManager is told that a pushed news item
                            // was opened.
                            AdManager.getInstance().setPushNewsOpened(true);
                        }, 300L);
                    }
                }
                launchMap.put("type", "news");
                break;
            }
            default:
                launchMap.put("type", "normal");
                break;
        }
        switch (intentFrom) {
            case 1: {
                launchMap.put("from", "lock");
                // This reads the same "pending_intent_type" extra as the first switch, defaulting
                // here to 0 instead of -1.
                int itemType = intent.getIntExtra("pending_intent_type", 0);
                Map<String, String> clickMap = new HashMap<>();
                clickMap.put("type", String.valueOf(itemType));
                EventReporter.report(this, "click_screen_item", clickMap);
                break;
            }
            case 2: {
                launchMap.put("from", "notification_running");
                int itemType = intent.getIntExtra("pending_intent_type", 0);
                Map<String, String> clickMap = new HashMap<>();
                clickMap.put("type", String.valueOf(itemType));
                EventReporter.report(this, "click_notification_running", clickMap);
                break;
            }
            case 3: {
                launchMap.put("from", "notification_alert");
                // The notification-alert source reports its own "title_type" extra rather than the
                // tool type.
                int titleType = intent.getIntExtra("title_type", 0);
                Map<String, String> clickMap = new HashMap<>();
                clickMap.put("title_type", String.valueOf(titleType));
                EventReporter.report(this, "click_notification_alert", clickMap);
                break;
            }
            case 4:
                launchMap.put("from", "popup_alert");
                // Popup alert and popup close share one click event; only the "from" value of
                // launch_home tells them apart.
                reportPopupAlert(intent);
                break;
            case 5:
                launchMap.put("from", "popup_close");
                reportPopupAlert(intent);
                break;
            case 6:
                launchMap.put("from", "notification_news");
                EventReporter.report(this, "click_notification_news");
                break;
            default:
                launchMap.put("from", "normal");
                break;
        }
        EventReporter.report(this, "launch_home", launchMap);
        // The CPA custom event is sent only when the settings flag enables it, after launch_home
        // has been reported.
        if (SettingsManager.getInstance().talkingDataEnabled) {
            TalkingDataAppCpa.onCustEvent2();
        }
    }

    /**
     * Reports which tool the clicked popup asked for, taken from "pending_intent_type" with 0 as
     * the default.
     */
    private void reportPopupAlert(Intent intent) {
        int popupType = intent.getIntExtra("pending_intent_type", 0);
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(popupType));
        EventReporter.report(this, "click_popup_alert", map);
    }

    /**
     * The tab is reported by its index, so with news disabled index 1 is the "me" tab, not news.
     */
    final void reportShowMainPage(int tab) {
        Map<String, String> tabMap = new HashMap<>();
        tabMap.put("tab", String.valueOf(tab));
        EventReporter.report(this, "show_main_page", tabMap);
    }

    public final void startCleanFlow() {
        // Three outcomes: permission already held starts cleaning. Before any request, or with a
        // rationale due, it is asked for, tagged 4. Otherwise (denied for good) the app settings
        // page is opened: shouldShowRequestPermissionRationale is false both before any request
        // and after a permanent denial, so request_permission_once tells the two apart.
        if (PermissionCheckHelper.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startCleanCache();
        } else if (!MMKV.defaultMMKV().decodeBool("request_permission_once", false)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            requestStoragePermission(4);
        } else {
            openAppSettings();
        }
    }

    /**
     * Marks speed as used, which removes the speed option from later exit prompts in this activity
     * instance.
     */
    public final void startSpeedCheck() {
        StatsReporter.SceneHolder.getInstance().setScene(2);
        EventReporter.report(this, "home_click_item_speed");
        if (this.exitPromptState != null) {
            this.exitPromptState.markSpeedUsed();
        }
        startActivityForResult(new Intent(this, SpeedActivity.class), 2);
    }

    /**
     * Launching the virus scan goes through markToolUsed, not a virus-specific flag, so it does
     * not change which options the exit prompt offers.
     */
    public final void startVirusScan() {
        StatsReporter.SceneHolder.getInstance().setScene(9);
        EventReporter.report(this, "home_click_item_virus");
        if (this.exitPromptState != null) {
            this.exitPromptState.markToolUsed();
        }
        startActivityForResult(new Intent(this, CleanVirusActivity.class), 9);
    }

    public final void startBatteryCheck() {
        StatsReporter.SceneHolder.getInstance().setScene(3);
        EventReporter.report(this, "home_click_item_battery");
        if (this.exitPromptState != null) {
            this.exitPromptState.markToolUsed();
        }
        startActivityForResult(new Intent(this, BatterySaveActivity.class), 3);
    }

    /**
     * Also reached from startCleanFlow once storage permission is held; this method does not check
     * the permission itself.
     */
    public final void startCleanCache() {
        StatsReporter.SceneHolder.getInstance().setScene(1);
        EventReporter.report(this, "home_click_item_clean");
        if (this.exitPromptState != null) {
            ExitPromptState state = this.exitPromptState;
            // Each clean launch raises toolLaunchCount. Once it reaches 2, onBackPressed stops offering
            // the exit prompt for this activity instance.
            state.cleanUsed = true;
            state.toolLaunchCount++;
        }
        startActivityForResult(new Intent(this, CleanCacheActivity.class), 1);
    }

    /**
     * Records no use in exitPromptState, and asks AdManager to preload an ad after the activity
     * has been started.
     */
    public final void startWechatClean() {
        StatsReporter.SceneHolder.getInstance().setScene(5);
        EventReporter.report(this, "home_click_item_wechat");
        startActivityForResult(new Intent(this, CleanWechatActivity.class), 5);
        AdManager.getInstance().preloadAd();
    }

    public final void startCpuCool() {
        StatsReporter.SceneHolder.getInstance().setScene(4);
        EventReporter.report(this, "home_click_item_cpu");
        if (this.exitPromptState != null) {
            this.exitPromptState.markToolUsed();
        }
        startActivityForResult(new Intent(this, CPUCoolActivity.class), 4);
    }

    /**
     * Like startWechatClean: no exit-prompt bookkeeping, and an ad preload after launch.
     */
    public final void startVideoClean() {
        StatsReporter.SceneHolder.getInstance().setScene(6);
        EventReporter.report(this, "home_click_item_video");
        startActivityForResult(new Intent(this, CleanVideoActivity.class), 6);
        AdManager.getInstance().preloadAd();
    }

    /**
     * Only runs on Lollipop and later; on older systems the call does nothing and reports nothing.
     */
    public final void startNotificationClean() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatsReporter.SceneHolder.getInstance().setScene(7);
            EventReporter.report(this, "home_click_item_notification");
            startActivityForResult(new Intent(this, CleanNotificationActivity.class), 7);
        }
    }

    /**
     * Writing "request_permission_once" before the request lets startCleanFlow later tell a
     * permanent denial from a permission that has never been asked for.
     */
    public final void requestStoragePermission(int requestFor) {
        this.permissionRequestType = requestFor;
        MMKV.defaultMMKV().encode("request_permission_once", true);
        PermissionCheckHelper.requestBasicPermissions(this);
    }

    /**
     * Runs the notification-access check only when the flag shows the user was sent to grant it,
     * reports success or failure, and saves the result as "notification_resident". On success the
     * resident service is started again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.notificationPermissionRequested && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            MMKV.defaultMMKV().encode("notification_resident", true);
            LocalService.start(this);
            Map<String, String> successMap = new HashMap<>();
            successMap.put("result", "success");
            EventReporter.report(this, "permission_notification_show_result", successMap);
        } else if (this.notificationPermissionRequested && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            MMKV.defaultMMKV().encode("notification_resident", false);
            Map<String, String> failedMap = new HashMap<>();
            failedMap.put("result", "failed");
            EventReporter.report(this, "permission_notification_show_result", failedMap);
        }
        this.notificationPermissionRequested = false;
        // When ads are enabled, reports whether an ad could be shown at this point, under slot 3.
        if (AdManager.getInstance().adEnabled) {
            if (AdManager.getInstance().canShow(this)) {
                StatsReporter.AdStatsReporter.report(3, true);
            } else {
                StatsReporter.AdStatsReporter.report(3, false);
            }
        }
    }

    /**
     * While the app is locked, both the feature prompt and the exit-ad roll are skipped and back
     * goes straight to the press-again hint. Otherwise a prompt type is chosen: 4 while the clean
     * guide is active, or else a random unused feature (2 for clean, 1 for speed). If a prompt is
     * shown the press is consumed and the hint is not armed.
     */
    @Override
    public void onBackPressed() {
        if (!AppConfig.getInstance().isLocked()) {
            // Starts loading the exit ad on every back press outside the locked state, so it has a
            // chance to be ready by the second press.
            AdContainer.ExitAdLoader.getInstance().slot.preload();
            if (this.exitPromptState != null) {
                ExitPromptState state = this.exitPromptState;
                int type = 0;
                // With the guide active, the time and launch-count limits are bypassed: the guide
                // is dismissed and a virus-scan prompt (type 4) is offered.
                if (CleanGuideManager.getInstance().isActive()) {
                    CleanGuideManager.getInstance().dismissGuide();
                    type = 4;
                } else {
                    // The last-shown time is persisted, so the 10-minute gap (600000 ms) holds
                    // across launches. The toolLaunchCount limit applies only to this activity's
                    // ExitPromptState.
                    long lastShown = MMKV.defaultMMKV().decodeLong("exit_dialog_show_time", 0);
                    // Worked example: a prompt shown 9 minutes ago gives 540000 < 600000, so no
                    // prompt; with 0 stored (never shown) the check always passes.
                    boolean timeOk = System.currentTimeMillis() - lastShown >= 600000;
                    boolean countOk = state.toolLaunchCount < 2;
                    if (timeOk && countOk) {
                        // Offer one of the features the user has not tried yet
                        List<Integer> available = new ArrayList<>();
                        if (!state.cleanUsed) {
                            available.add(2);
                        }
                        if (!state.speedUsed) {
                            available.add(1);
                        }
                        if (!available.isEmpty()) {
                            // The random index is floored from [0, size): with both features
                            // unused, 0.7 × 2 = 1.4 gives index 1, which is type 1 (speed). With
                            // both used the list is empty and type stays 0.
                            type = available.get((int) (Math.random() * available.size())).intValue();
                        }
                    }
                }
                if (type > 0) {
                    final ExitPromptDialog dialog = new ExitPromptDialog(this, type);
                    final int promptType = type;
                    dialog.contentView.setOnActionListener(new PopupContentView.ActionListener() {
                        @Override
                        public final void onCloseClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public final void onPositiveClick() {
                            dialog.dismiss();
                            // Maps the prompt type back to an action: 2 goes through
                            // startCleanFlow so storage permission is still checked, 1 opens speed
                            // and 4 opens the virus scan.
                            if (promptType == 2) {
                                startCleanFlow();
                            } else if (promptType == 1) {
                                startSpeedCheck();
                            } else if (promptType == 4) {
                                startVirusScan();
                            }
                        }
                    });
                    dialog.show();
                    if (this.exitPromptState != null) {
                        // Saving the time here starts the 10-minute gap, whichever branch picked
                        // the prompt type.
                        MMKV.defaultMMKV().encode("exit_dialog_show_time", System.currentTimeMillis());
                    }
                    return;
                }
            }
        }
        if (this.exitHandler == null) {
            this.exitHandler = new Handler(Looper.getMainLooper(), this);
        }
        // A second back press while the exit hint is still valid closes the activity
        if (this.exitHintShown) {
            if (!AppConfig.getInstance().isLocked()) {
                // The exit screen is opened only when the ad slot is ready and the remote rate
                // roll hits; either way the result is reported under slot 4 and the activity then
                // finishes.
                if (!AdContainer.ExitAdLoader.getInstance().slot.isReady() || !RandomUtil.isHit(RemoteConfig.getInstance().showExitAdRate)) {
                    StatsReporter.AdStatsReporter.report(4, false);
                } else {
                    StatsReporter.AdStatsReporter.report(4, true);
                    startActivity(new Intent(this, ByeActivity.class));
                }
            }
            super.onBackPressed();
            return;
        }
        this.exitHintShown = true;
        ToastUtils.show(this, R.string.main_exit_hint);
        // After 5000 ms the empty message reaches handleMessage, which disarms the hint; a press
        // after that starts the cycle again.
        this.exitHandler.sendEmptyMessageDelayed(0, 5000);
    }

    /**
     * Clears the press-again flag for any message; 0 is the only message this activity sends.
     * Returning false lets the Handler run its own handleMessage as well.
     */
    @Override
    public boolean handleMessage(Message message) {
        this.exitHintShown = false;
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on together with a callback object built around this activity.
        PermissionCheckHelper.handleResult(this, requestCode, permissions, grantResults, new PermissionResultCallback(this));
    }

    /**
     * Once storage and phone-state permissions are both held, the permission dialog is never
     * shown: the grant is reported once, and a notification prompt may be offered instead.
     * Otherwise the dialog appears when forced, when the stored count
     * "permission_dialog_show_time" is still 1 or below (1 on a fresh install), or when the remote
     * config forces it.
     */
    final void showPermissionDialog(final boolean forces) {
        int showOrder = 1;
        boolean hasBasicPermissions = hasBasicPermissions();
        if (hasBasicPermissions) {
            SettingsManager.getInstance().recordEvent(this, "permission");
            StatsReporter.SceneHolder sceneHolder = StatsReporter.SceneHolder.getInstance();
            if (!MMKV.defaultMMKV().decodeBool("permission_granted", false)) {
                MMKV.defaultMMKV().encode("permission_granted", true);
                Map<String, String> onPermissionGranted = new HashMap<>();
                // Type "1" marks a grant on Android M or later, where permissions are granted at
                // runtime; "0" marks an older system.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onPermissionGranted.put("type", "1");
                } else {
                    onPermissionGranted.put("type", "0");
                }
                EventReporter.report(sceneHolder.context, "life_permission_granted", onPermissionGranted);
            }
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && hasBasicPermissions() && NotificationPermissionDialog.shouldShowNotificationPrompt()) {
                NotificationPermissionDialog dialog = new NotificationPermissionDialog(this);
                dialog.listener = new PermissionDialogListener(this);
                dialog.show();
            }
            // Returning here keeps the permission dialog from showing once the basic permissions
            // are held.
            return;
        }
        RemoteConfig config = AppConfig.getInstance().config;
        if (forces || MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 1) <= 1 || config.forcePermission) {
            PermissionDialog permissionDialog = new PermissionDialog(this);
            permissionDialog.callback = new PermissionDialog.PermissionCallback() {
                @Override
                public final void onAgreementClick() {
                    WebActivity.openTerms(MainActivity.this, "main");
                }

                @Override
                public final void onPrivacyClick() {
                    WebActivity.openPrivacy(MainActivity.this, "main");
                }

                @Override
                public final void onConfirmed(int times) {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("show_time", String.valueOf(times));
                    EventReporter.report(CleanApp.getInstance(), "home_dialog_permission", hashMap);
                    StatsReporter.SceneHolder sceneHolder = StatsReporter.SceneHolder.getInstance();
                    String channelId = PackageUtil.getChannel(sceneHolder.context);
                    if (times <= 1) {
                        Map<String, String> onDialogClick = new HashMap<>();
                        onDialogClick.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
                        EventReporter.report(sceneHolder.context, "life_dialog_click_first", onDialogClick);
                    }
                    Map<String, String> dialogAction = new HashMap<>();
                    dialogAction.put("action", String.valueOf(times));
                    dialogAction.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
                    EventReporter.report(sceneHolder.context, "life_dialog_click", dialogAction);
                    boolean first = false;
                    if (times <= 1) {
                        first = true;
                    }
                    // Tags the pending request as coming from the dialog, before any of the
                    // branches below sends it.
                    MainActivity.this.permissionRequestType = 1;
                    if (first) {
                        PermissionCheckHelper.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"});
                        return;
                    }
                    // Only ask again for permissions the system still allows to be requested; otherwise send the user to settings
                    boolean hasWriteStorage = PermissionCheckHelper.hasPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    boolean rationaleWriteStorage = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    boolean hasPhoneState = PermissionCheckHelper.hasPermission(MainActivity.this, "android.permission.READ_PHONE_STATE");
                    boolean rationalePhoneState = ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, "android.permission.READ_PHONE_STATE");
                    List<String> requestLists = new ArrayList<>();
                    // Example: storage permanently denied (rationale false) and phone state denied
                    // once (rationale true) results in a request for READ_PHONE_STATE only.
                    if (!hasWriteStorage && rationaleWriteStorage) {
                        requestLists.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    if (!hasPhoneState && rationalePhoneState) {
                        requestLists.add("android.permission.READ_PHONE_STATE");
                    }
                    if (requestLists.size() == 0) {
                        Map<String, String> arguments = new HashMap<>();
                        if (MainActivity.this.openAppSettings()) {
                            arguments.put("result", "success");
                        } else {
                            arguments.put("result", "failed");
                        }
                        EventReporter.report(MainActivity.this, "permission_go_setting", arguments);
                        return;
                    }
                    String[] permissions = new String[requestLists.size()];
                    requestLists.toArray(permissions);
                    PermissionCheckHelper.requestPermissions(MainActivity.this, permissions);
                }
            };
            permissionDialog.show();
            StatsReporter.SceneHolder sceneHolder = StatsReporter.SceneHolder.getInstance();
            // showCount is read after show(), so a first showing gives stage 1 and also reports
            // life_dialog_show_first. Any higher stage skips that event, while life_dialog_show is
            // always sent with the stage as its action.
            int stage = permissionDialog.showCount;
            String channelId = PackageUtil.getChannel(sceneHolder.context);
            if (stage > 1) {
                showOrder = 2;
            }
            if (showOrder == 1) {
                Map<String, String> dialogShow = new HashMap<>();
                dialogShow.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
                EventReporter.report(sceneHolder.context, "life_dialog_show_first", dialogShow);
            }
            Map<String, String> dialogShowAction = new HashMap<>();
            dialogShowAction.put("action", String.valueOf(stage));
            dialogShowAction.put("channel", TextUtils.isEmpty(channelId) ? "empty" : channelId);
            EventReporter.report(sceneHolder.context, "life_dialog_show", dialogShowAction);
        }
    }

    /**
     * Location and read-storage are requested alongside these, but only write-storage and
     * phone-state count as the basic set.
     */
    private boolean hasBasicPermissions() {
        return PermissionCheckHelper.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionCheckHelper.hasPermission(this, "android.permission.READ_PHONE_STATE");
    }

    /**
     * Request code 1 (cache clean) posts an ActivityResultEvent on the default EventBus for its
     * subscribers. Returning from any tool other than notification clean (7) may open the
     * notification-access guide.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            EventBus.getDefault().post(new ActivityResultEvent());
        }
        // The "first_notification_permission" flag is set only when the guide is actually opened,
        // so the check repeats on every return until it has been shown once.
        if (requestCode != 7 && !MMKV.defaultMMKV().decodeBool("first_notification_permission", false)) {
            boolean showPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !NotificationPermissionChecker.isEnabled(this)) {
                showPermission = true;
            }
            if (showPermission) {
                Intent intent = new Intent(this, CleanNotificationActivity.class);
                intent.putExtra("from_guide", true);
                startActivity(intent);
                MMKV.defaultMMKV().encode("first_notification_permission", true);
            }
        }
    }

    /**
     * On success the guide activity for the settings page is also launched; on failure a toast is
     * shown. The boolean is reported by the permission dialog as success or failed.
     */
    final boolean openAppSettings() {
        boolean canOpen = PermissionCheckHelper.openAppSettings(this);
        if (canOpen) {
            PermissionGuideAppSettingActivity.launchPermissionSetting(this);
        } else {
            ToastUtils.show(this, "跳转失败，请到设置界面开启存储和电话权限");
        }
        return canOpen;
    }

    /**
     * Gives CommonTabLayout a title and selected/unselected icon resources for each tab; the
     * entries are built in onCreate in the same order as the pages.
     */
    private final class TabEntry implements CustomTabEntity {
        private int selectedIcon;
        private int tabColor;
        private String title;
        private int unselectedIcon;

        public TabEntry(String title, int selectedIcon, int unselectedIcon, int tabColor) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
            this.tabColor = tabColor;
        }

        @Override
        public final String getTabTitle() {
            return this.title;
        }

        @Override
        public final int getTabSelectedIcon() {
            return this.selectedIcon;
        }

        @Override
        public final int getTabUnselectedIcon() {
            return this.unselectedIcon;
        }
    }
}
