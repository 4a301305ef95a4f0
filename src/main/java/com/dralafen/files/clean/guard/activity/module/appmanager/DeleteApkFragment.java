/*
 * Lists the APK files found by StorageScanner and lets the user install or delete them. Tapping a
 * row installs that single APK, and "install now" installs every selected row. "Delete now" copies
 * the selected rows and the sum of their sizes into the host AppManagerActivity, then shows that
 * activity's confirmation dialog with the count. Deleting and animating go on from that dialog's
 * ScanEndAnimator.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.app.Activity;
import android.content.Context;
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
import com.dralafen.files.clean.guard.dialog.ConfirmDialog;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.dralafen.files.clean.guard.manager.scan.StorageScanner;
import com.dralafen.files.clean.guard.model.ApkInfo;
import com.dralafen.files.clean.guard.model.CleanModel;
import com.dralafen.files.clean.guard.util.PackageUtil;

import java.io.File;
import java.util.List;

public class DeleteApkFragment extends BasePlainFragment implements
        CleanAdapter.ItemClickListener {
    @BindView(R.id.delete_apk_recycler)
    RecyclerView recycler;
    @BindView(R.id.no_apk_view)
    View no_apk_view;
    @BindView(R.id.delete_now)
    Button delete_now;
    @BindView(R.id.install_now)
    Button install_now;

    /**
     * Set to the CleanApp instance in createContentView rather than to the hosting activity.
     */
    private Context context;
    CleanAdapter adapter;
    /**
     * The APK rows the buttons act on. The buttons do nothing while this is null or empty.
     */
    List<CleanModel> models;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_delete_apk, container, false);
        ButterKnife.bind(this, view);
        context = CleanApp.getInstance();
        adapter = new CleanAdapter(context);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new CleanItemDecoration(context));
        recycler.setAdapter(adapter);
        adapter.itemClickListener = this;

        // Starts the APK scan, and ApkListCallback receives the result for this fragment. The
        // second argument is passed as null.
        StorageScanner.getInstance().scan(new ApkListCallback(this), null);

        return view;
    }

    @Override
    public final void onItemClick(CleanModel model) {
        // Rows without data are ignored. Otherwise data is cast to ApkInfo and that file is
        // installed.
        if (model != null && model.data != null) {
            PackageUtil.install(context, new File(((ApkInfo) model.data).path));
        }
    }

    @OnClick(R.id.install_now)
    public void onClickInstallNow() {
        // The skip flag is set on every press, even when the early return below means nothing is
        // installed.
        AdManager.getInstance().setSkipNextAd(true);
        if (models == null || models.isEmpty()) return;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).selected) {
                // Each selected row starts its own install request, so selecting two APKs starts
                // two installs.
                PackageUtil.install(context, new File(((ApkInfo) models.get(i).data).path));
            }
        }
    }

    @OnClick(R.id.delete_now)
    public void onClickDeleteNow() {
        // Set before any early return, so a press that deletes nothing still sets the flag.
        AdManager.getInstance().setSkipNextAd(true);
        if (models == null) return;
        Activity activity = getActivity();
        // A finishing or detached host gets no dialog. The casts below assume the host is always
        // AppManagerActivity.
        if (activity == null || activity.isFinishing()) return;

        if (models == null || models.isEmpty()) return;
        // Check selected ones
        int count = 0;
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).selected) count++;
        }
        // With nothing selected, the press has no effect. For example, if two rows of sizes 10 and
        // 25 are selected, totalSize becomes 35, selectedModels holds those two rows, and the
        // dialog title is given 2.
        if (count != 0) {
            ((AppManagerActivity)activity).totalSize = 0;
            ((AppManagerActivity) activity).selectedModels.clear();
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).selected) {
                    ((AppManagerActivity) activity).totalSize += ((ApkInfo) models.get(i).data).size;
                    ((AppManagerActivity) activity).selectedModels.add(models.get(i));
                }
            }
            // The dialog is built once per activity, and its action callback is tied to that same
            // activity.
            if (((AppManagerActivity) activity).deleteDialog == null) {
                ((AppManagerActivity) activity).deleteDialog = new ConfirmDialog(activity);
                ((AppManagerActivity) activity).deleteDialog.actionCallback = new ScanEndAnimator((AppManagerActivity) activity);
            }
            ((AppManagerActivity) activity).deleteDialog.setTitle(count);
            ((AppManagerActivity) activity).deleteDialog.show();
        }
    }
}
