/*
 * Connects UnInstallCleanActivity's annotated fields to views looked up in source, and sends
 * clicks on the close button to target.onClick through a debouncing listener. Every lookup is
 * required, so a layout without one of these ids throws during construction and names the field.
 * unbind clears the target and its fields and replaces the close button's listener; calling it a
 * second time throws IllegalStateException.
 */
package com.dralafen.files.clean.guard.activity.uninstallclean;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.CommonCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class UnInstallCleanActivity_ViewBinding implements Unbinder {
  private UnInstallCleanActivity target;

  /**
   * Kept so that unbind can replace the click listener after the target's field has already been
   * nulled.
   */
  private View closeView;

  public UnInstallCleanActivity_ViewBinding(final UnInstallCleanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.uninstall_clean_close, "field 'uninstall_clean_close' and method 'onClick'");
    target.uninstall_clean_close = Utils.castView(view, R.id.uninstall_clean_close, "field 'uninstall_clean_close'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.water_ripple_scan_view = Utils.findRequiredViewAsType(source, R.id.water_ripple_scan_view, "field 'water_ripple_scan_view'", WaterRippleScanView.class);
    target.tv_uninstall_uninstalled = Utils.findRequiredViewAsType(source, R.id.tv_uninstall_uninstalled, "field 'tv_uninstall_uninstalled'", TextView.class);
    target.tv_uninstall_number = Utils.findRequiredViewAsType(source, R.id.tv_uninstall_number, "field 'tv_uninstall_number'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", CommonCardAdView.class);
  }

  @Override
  public void unbind() {
    UnInstallCleanActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uninstall_clean_close = null;
    target.water_ripple_scan_view = null;
    target.tv_uninstall_uninstalled = null;
    target.tv_uninstall_number = null;
    target.mAdView = null;

    // Swaps the debouncing listener that called target.onClick for the one DotOnclickListener
    // returns for null.
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeView = null;
  }
}
