package com.dralafen.files.clean.guard.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.manager.ClipboardHelper;
import com.dralafen.files.clean.guard.manager.CpuTempManager;
import com.dralafen.files.clean.guard.manager.ScanStateManager;
import com.dralafen.files.clean.guard.manager.UsageDaysManager;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void toolCountsAsDoneOnlyWithinTheWindow() {
        ScanStateManager states = ScanStateManager.getInstance();
        assertFalse(states.isDone(3));
        states.markDone(3);
        assertTrue(states.isDone(3));
        assertFalse(states.isDone(4));
        long now = System.currentTimeMillis();
        MMKV.defaultMMKV().encode("scan_done_time_3", now - ScanStateManager.DONE_WINDOW + 60000);
        assertTrue(states.isDone(3));
        MMKV.defaultMMKV().encode("scan_done_time_3", now - ScanStateManager.DONE_WINDOW - 1000);
        assertFalse(states.isDone(3));
    }

    @Test
    public void usageDaysCountCalendarDaysFromFirstUse() {
        assertEquals(1, UsageDaysManager.getInstance().getUsageDays());
        Calendar first = Calendar.getInstance();
        first.add(Calendar.DAY_OF_MONTH, -2);
        first.set(Calendar.HOUR_OF_DAY, 23);
        MMKV.defaultMMKV().encode("first_use_time", first.getTimeInMillis());
        assertEquals(3, UsageDaysManager.getInstance().getUsageDays());
    }

    @Test
    public void clipboardTextIsARiskUntilRepaired() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardHelper.refresh();
        ClipboardHelper.markChecked();
        assertEquals(0, ClipboardHelper.getRiskCount());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "card 6222 0000"));
        assertEquals(2, ClipboardHelper.getRiskCount());
        assertTrue(ClipboardHelper.hasPrivacyLeak());
        // A repair that could not clear the text still marks it checked: only the leak stays.
        ClipboardHelper.markChecked();
        assertTrue(ClipboardHelper.isProtected());
        assertEquals(1, ClipboardHelper.getRiskCount());
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "new text"));
        assertEquals(2, ClipboardHelper.getRiskCount());
    }

    @Test
    public void temperatureAndBatteryComeFromTheBatteryBroadcast() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 120).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 384);
        app.sendStickyBroadcast(battery);
        CpuTempManager manager = CpuTempManager.getInstance();
        manager.temperature = 0;
        manager.batteryStatus = null;
        assertEquals(38, manager.getCpuTemp());
        assertEquals(60, manager.getBatteryLevel());
        assertTrue(manager.batteryStatus.isCharging);
        assertFalse(manager.batteryStatus.isBatteryFull);
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setChargeTimeRemaining(25 * 60000L);
        assertEquals(25, manager.chargingCalculator.getChargingRemainTime(manager.batteryStatus));
        // A cooled value stays until the next broadcast.
        manager.temperature -= 3;
        assertEquals(35, manager.getCpuTemp());
        manager.updateBattery(battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        assertEquals(38, manager.getCpuTemp());
        assertTrue(manager.batteryStatus.isBatteryFull);
    }

    @Test
    public void appCacheListsInstalledAppsUserAppsFirst() throws Exception {
        shadowOf(app.getPackageManager()).addPackage("com.example.notes");
        shadowOf(app.getPackageManager()).addPackage("com.example.music");
        List<Object> results = new ArrayList<>();
        AppCache cache = AppCache.getInstance();
        cache.clear();
        cache.loadApps(results::add, 1);
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> packages = new ArrayList<>();
        for (AppInfo info : cache.appInfos) {
            packages.add(info.packageName);
        }
        assertTrue(packages.containsAll(List.of("com.example.notes", "com.example.music")));
        assertFalse(packages.contains(app.getPackageName()));
        assertEquals(1, ((List<?>) results.get(0)).size());
        assertFalse(((AppInfo) ((List<?>) results.get(0)).get(0)).isSystemApp);
        // Message 1 drops the list 30 s after release.
        cache.release();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertEquals(null, cache.appInfos);
    }

    @Test
    public void bundledConfigKeepsTheLockAndShipsNewsTabs() throws Exception {
        RemoteConfig config = new Gson().fromJson(new InputStreamReader(app.getAssets().open("config/remote_config.json"), "UTF-8"), RemoteConfig.class);
        assertTrue(config.locked);
        assertFalse(config.premium);
        RemoteNewsConfig news = new Gson().fromJson(new InputStreamReader(app.getAssets().open("config/remote_news_config.json"), "UTF-8"), RemoteNewsConfig.class);
        assertEquals(1, news.newsTabs.get(0).type);
        assertTrue(news.newsTabs.get(1).url.startsWith(news.newsServerUrl));
    }
}
