/*
 * Connects UnInstallAppFragment to the views in its inflated layout: the constructor fills the
 * fragment's recycler and uninstall_now fields and routes taps on the button to
 * onClickUninstallNow, and unbind undoes all of it once.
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
 * Binds UnInstallAppFragment's list and its uninstall button.
 */
public class UnInstallAppFragment_ViewBinding implements Unbinder {
    private UnInstallAppFragment target;
    private View viewUninstallNow;

    public UnInstallAppFragment_ViewBinding(final UnInstallAppFragment target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.uninstall_app_recycler, "field 'recycler'", RecyclerView.class);
        // If the id is absent, ButterKnife throws, and the quoted text names the field and method
        // in that message.
        view = Utils.findRequiredView(source, R.id.uninstall_now, "field 'uninstall_now' and method 'onClickUninstallNow'");
        target.uninstall_now = Utils.castView(view, R.id.uninstall_now, "field 'uninstall_now'", Button.class);
        // The view is kept so that unbind can detach its click listener later.
        viewUninstallNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUninstallNow();
            }
        });
    }

    @Override
    public void unbind() {
        UnInstallAppFragment target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.uninstall_now = null;

        viewUninstallNow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        viewUninstallNow = null;
    }
}
