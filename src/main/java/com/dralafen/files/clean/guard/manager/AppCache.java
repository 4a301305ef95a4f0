package com.dralafen.files.clean.guard.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps, read from the PackageManager once and kept until dropped. Handler message
 * {@link #MSG_CLEAR} drops the list.
 */
public final class AppCache implements Handler.Callback {
    public static final int MSG_CLEAR = 1;
    private static final AppCache instance = new AppCache();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public List<AppInfo> appInfos;

    public static AppCache getInstance() {
        return instance;
    }

    /**
     * Lists the installed apps but this one in the background, user apps first, keeps them in
     * appInfos and hands the first maxCount of them to callback.onResult on the main thread.
     */
    public void loadApps(CommonCallbacks.ResultCallback callback, int maxCount) {
        Context context = CleanApp.getInstance();
        TaskExecutor.getInstance().getExecutor().execute(() -> {
            List<AppInfo> apps = queryApps(context);
            handler.post(() -> {
                appInfos = apps;
                callback.onResult(new ArrayList<>(apps.subList(0, Math.min(maxCount, apps.size()))));
            });
        });
    }

    // Drops the list 30 s after the last screen using it has gone.
    public void release() {
        handler.sendEmptyMessageDelayed(MSG_CLEAR, 30000L);
    }

    public void clear() {
        handler.removeMessages(MSG_CLEAR);
        appInfos = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_CLEAR) {
            appInfos = null;
        }
        return true;
    }

    private static List<AppInfo> queryApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> userApps = new ArrayList<>();
        List<AppInfo> systemApps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (info.packageName.equals(context.getPackageName())) continue;
            AppInfo app = new AppInfo();
            app.packageName = info.packageName;
            app.name = String.valueOf(info.loadLabel(pm));
            app.isSystemApp = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            (app.isSystemApp ? systemApps : userApps).add(app);
        }
        userApps.addAll(systemApps);
        return userApps;
    }
}
