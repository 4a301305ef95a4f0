/*
 * Lists user-installed apps other than this app, taking them from AppCache or loading them when
 * the cache is empty. When usage access is granted, a size query is made for each row. Tapping a
 * row opens the system app-details screen. "Uninstall now" asks to remove every selected app, and
 * a row is dropped when a PackageChangedEvent of type 1 arrives for its package. The fragment is
 * registered on EventBus from onCreate until onDestroy, so events can arrive before the view or
 * list exists.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BasePlainFragment;
import com.dralafen.files.clean.guard.adapter.CleanAdapter;
import com.dralafen.files.clean.guard.adapter.CleanItemDecoration;
import com.dralafen.files.clean.guard.event.PackageChangedEvent;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.AppCache;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.permission.PermissionUtils;
import com.dralafen.files.clean.guard.util.PackageUtil;
import com.dralafen.files.clean.guard.util.PackageSizeQuery;
import com.dralafen.files.clean.guard.util.PackageSizeObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnInstallAppFragment extends BasePlainFragment implements CleanAdapter.ItemClickListener {
    @BindView(R.id.uninstall_app_recycler)
    RecyclerView recycler;
    @BindView(R.id.uninstall_now)
    Button uninstall_now;
    private Context context;
    private CleanAdapter adapter;
    /**
     * Rows built by populateApps. This is null until the app list has loaded.
     */
    List<CleanModel> apps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_un_install_app, container, false);
        ButterKnife.bind(this, view);
        context = CleanApp.getInstance();
        adapter = new CleanAdapter(context);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new CleanItemDecoration(context));
        recycler.setAdapter(adapter);
        adapter.itemClickListener = this;

        List<AppInfo> cached = AppCache.getInstance().appInfos;
        if (cached != null) {
            // A cached list fills the rows at once. Otherwise the rows appear when loadApps
            // delivers its result.
            populateApps(cached);
        } else {
            AppCache.getInstance().loadApps(result -> populateApps((List<AppInfo>) result), Integer.MAX_VALUE);
        }
        return view;
    }

    final void populateApps(List<AppInfo> appInfos) {
        // A null list is ignored, and so is a call made before the adapter exists.
        if (appInfos == null || adapter == null) return;
        // Filters out system apps and this app's own package. For example, five apps with two
        // system apps and this app itself give two rows.
        List<AppInfo> userApps = new ArrayList<>();
        for (int i = 0; i < appInfos.size(); i++) {
            if (!appInfos.get(i).isSystemApp) {
                if (!appInfos.get(i).packageName.equals(context.getPackageName())) {
                    userApps.add(appInfos.get(i));
                }
            }
        }
        apps = CleanModel.createListFromApp(userApps);
        for (int i = 0; i < apps.size(); i++) {
            // Each rebuild starts with nothing selected.
            apps.get(i).selected = false;
            // The permission check is made for each row. Without usage access, the rows are shown
            // without any size query.
            if (PermissionUtils.isUsageGranted(context)) {
                PackageSizeQuery query = PackageSizeQuery.getInstance();
                // The callback on the shared query is replaced for each row and carries that row's
                // index.
                query.callback = new AppSizeCallback(this, i);
                String packageName = ((AppInfo) apps.get(i).data).packageName;
                if (Build.VERSION.SDK_INT >= 26) {
                    query.queryStorageStats(context, packageName);
                } else {
                    // Before Android O the size is only reachable through the hidden getPackageSizeInfo
                    try {
                        PackageManager.class
                                .getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                                .invoke(context.getPackageManager(), packageName, new PackageSizeObserver(query));
                    } catch (Exception e) {
                        // If the reflective call fails, the exception is printed and that row gets
                        // no size.
                        e.printStackTrace();
                    }
                }
            }

        }
        adapter.setData(apps);
    }

    @Override
    public final void onItemClick(CleanModel model) {
        // Opens the system details page for the tapped package, using a "package:" URI, and the
        // user acts from there.
        String packageName = ((AppInfo) model.data).packageName;
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from starting the screen is caught and printed, and the list stays as
            // it is.
            e.printStackTrace();
        }
    }


    @OnClick(R.id.uninstall_now)
    public void onClickUninstallNow() {
        // The skip flag is set even when the early return below makes the press a no-op.
        AdManager.getInstance().setSkipNextAd(true);
        // Only the uninstall request is made here; rows disappear later through onPackageChanged.
        // Until the app list has loaded there is nothing selected.
        if (apps == null) return;
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).selected) {
                PackageUtil.uninstall(context, ((AppInfo) apps.get(i).data).packageName);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageChanged(PackageChangedEvent event) {
        // Only type 1 events remove rows. The checks below cover events that arrive before the
        // list or adapter exists.
        if (event.type == 1) {
            String packageName = event.packageName;
            if (apps == null || adapter == null) return;
            for (int i = 0; i < apps.size(); i++) {
                if (((AppInfo) apps.get(i).data).packageName.equals(packageName)) {
                    // Only the first row with a matching package is removed before the loop stops.
                    apps.remove(apps.get(i));
                    break;
                }
            }
            // The adapter is given the list again even when no row matched.
            adapter.setData(apps);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so events stop once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
