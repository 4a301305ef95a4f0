package com.dralafen.files.clean.guard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import com.dralafen.files.clean.guard.model.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageAndMemoryComeFromThePlatform() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        StorageUtil.StorageInfo storage = StorageUtil.getStorageInfo(app);
        assertEquals(1000L * 4096, storage.totalBytes);
        assertEquals(750L * 4096, storage.usedBytes);

        // The test JVM's ActivityManager reports no RAM: the kernel's figures stand in.
        assertTrue(MemoryInfo.getAvailableMemory(app) > 0);
        assertTrue(MemoryInfo.getUsedMemory(app) > 0);

        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        mem.totalMem = 4_000_000_000L;
        mem.availMem = 1_000_000_000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mem);
        assertEquals(4_000_000_000L, MemoryInfo.getTotalMemory(app));
        assertEquals(1_000_000_000L, MemoryInfo.getAvailableMemory(app));
        assertEquals(3_000_000_000L, MemoryInfo.getUsedMemory(app));
    }

    @Test
    public void networkTypeFollowsTheActiveConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkUtils.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetworkUtils.getNetworkType(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType(app));
        assertTrue(!NetworkUtils.isNetworkAvailable(app));
    }

    @Test
    public void installedAppsAreFoundByPackage() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.tencent.mm";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "WeChat";
        shadowOf(app.getPackageManager()).installPackage(pi);

        assertTrue(ApkFileCollector.isInstalled(app, "com.tencent.mm"));
        AppInfo info = ApkFileCollector.getAppInfo(app, "com.tencent.mm");
        assertEquals("WeChat", info.name);
        assertTrue(!info.isSystemApp);
        assertTrue(!ApkFileCollector.isInstalled(app, "com.example.gone"));
        assertNull(ApkFileCollector.getAppInfo(app, "com.example.gone"));
    }

    @Test
    public void installSharesTheApkAndUninstallNamesThePackage() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/game.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        ApkFileCollector.install(app, apk);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.dralafen.files.clean.guard.fileprovider", install.getData().getAuthority());

        ApkFileCollector.uninstall(app, "com.tencent.mm");
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.tencent.mm", uninstall.getDataString());
    }

    @Test
    public void eachSizeRowKeepsItsOwnResult() {
        StorageStats stats = new StorageStats();
        stats.codeBytes = 1000;
        stats.dataBytes = 500;
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.a", Process.myUserHandle(), stats);
        List<String> rows = new ArrayList<>();
        PackageSizeQuery query = PackageSizeQuery.getInstance();

        // API 26+: answered at once, to the callback set for that row.
        query.callback = size -> rows.add("a=" + size);
        query.queryStorageStats(app, "com.a");
        query.callback = size -> rows.add("b=" + size);
        query.queryStorageStats(app, "com.not.installed");

        // Older releases: the observer answers later, after the callback was set for the next row.
        query.callback = size -> rows.add("c=" + size);
        PackageSizeQuery$1 observer = new PackageSizeQuery$1(query);
        query.callback = size -> rows.add("d=" + size);
        PackageStats ps = new PackageStats("com.c");
        ps.codeSize = 10;
        ps.dataSize = 20;
        ps.cacheSize = 5;
        observer.onGetStatsCompleted(ps, true);

        assertEquals("[a=1500, c=35]", rows.toString());
    }
}
