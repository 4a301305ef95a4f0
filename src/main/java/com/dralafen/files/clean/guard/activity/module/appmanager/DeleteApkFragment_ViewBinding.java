/*
 * Finds DeleteApkFragment's recycler, empty-state view and two buttons by id, wires the delete and
 * install buttons to the fragment's handlers, and reverses this in unbind. The button views are
 * also kept in fields of their own, so unbind can reach them after the fragment's fields are
 * nulled.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

/**
 * Binds DeleteApkFragment's list, empty view and the install and delete buttons.
 */
public class DeleteApkFragment_ViewBinding implements Unbinder {
    private DeleteApkFragment target;
    private View viewDeleteNow;
    private View viewInstallNow;

    public DeleteApkFragment_ViewBinding(final DeleteApkFragment target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.delete_apk_recycler, "field 'recycler'", RecyclerView.class);
        target.no_apk_view = Utils.findRequiredView(source, R.id.no_apk_view, "field 'no_apk_view'");
        view = Utils.findRequiredView(source, R.id.delete_now, "field 'delete_now' and method 'onClickDeleteNow'");
        // The same view is cast to Button for the field and throws if the layout holds another
        // type at this id.
        target.delete_now = Utils.castView(view, R.id.delete_now, "field 'delete_now'", Button.class);
        viewDeleteNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the clicked view is dropped; the install
                // button below is wired the same way.
                target.onClickDeleteNow();
            }
        });
        view = Utils.findRequiredView(source, R.id.install_now, "field 'install_now' and method 'onClickInstallNow'");
        target.install_now = Utils.castView(view, R.id.install_now, "field 'install_now'", Button.class);
        viewInstallNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInstallNow();
            }
        });
    }

    @Override
    public void unbind() {
        DeleteApkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.recycler = null;
        target.no_apk_view = null;
        target.delete_now = null;
        target.install_now = null;

        // Uses the kept view, because target.delete_now was cleared above; each button gets the
        // listener returned by getDotOnclickListener(null) before its reference is dropped.
        viewDeleteNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewDeleteNow = null;

        viewInstallNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewInstallNow = null;
    }
}
