/*
 * Butter Knife binding for PermissionActivity: the constructor finds each required view in source,
 * assigns it to a target field and gives the four clickable ones a debouncing listener that calls
 * target.onClickItem with the tapped view. It keeps those four views itself so unbind can swap
 * their listeners. unbind may run once: it nulls every bound field and clears target, and a second
 * call throws.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.ShakeButton;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.dralafen.files.clean.guard.view.NumberScanView;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how unbind detects that it already ran.
   */
  private PermissionActivity target;
  /**
   * Kept only so unbind can reach this view's click listener again; the three fields below serve
   * the same purpose.
   */
  private View viewPermissionNotification;
  private View viewPermissionUsage;
  private View viewPermissionFloatWindow;
  private View viewPermissionActive;

  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.permission_notification, "field 'mItemNotification' and method 'onClickItem'");
    target.mItemNotification = view;
    viewPermissionNotification = view;
    // Debouncing drops a click that arrives while an earlier debounced click is still being
    // handled, so quick double taps reach onClickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_usage, "field 'mItemUsage' and method 'onClickItem'");
    target.mItemUsage = view;
    viewPermissionUsage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_float_window, "field 'mItemFloatWindow' and method 'onClickItem'");
    target.mItemFloatWindow = view;
    viewPermissionFloatWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // These text views get no listener; findRequiredViewAsType also checks each one's type.
    target.mTvNotification = Utils.findRequiredViewAsType(source, R.id.permission_notification_action, "field 'mTvNotification'", TextView.class);
    target.mTvUsage = Utils.findRequiredViewAsType(source, R.id.permission_usage_action, "field 'mTvUsage'", TextView.class);
    target.mTvFloatWindow = Utils.findRequiredViewAsType(source, R.id.permission_float_window_action, "field 'mTvFloatWindow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permission_active, "field 'mButtonPermissionActive' and method 'onClickItem'");
    // The same view is bound twice: as an untyped View for the click listener and, via castView,
    // as a ShakeButton field, which throws if the layout holds another type.
    target.mButtonPermissionActive = Utils.castView(view, R.id.permission_active, "field 'mButtonPermissionActive'", ShakeButton.class);
    viewPermissionActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    // Bound as a plain View with no listener, so unbind only nulls the field.
    target.mViewDisable = Utils.findRequiredView(source, R.id.permission_active_disable, "field 'mViewDisable'");
    target.mTvPermissionHint = Utils.findRequiredViewAsType(source, R.id.permission_hint, "field 'mTvPermissionHint'", TextView.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mNumberScanView = Utils.findRequiredViewAsType(source, R.id.number_scan_view, "field 'mNumberScanView'", NumberScanView.class);
  }

  @Override
  public void unbind() {
    PermissionActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mItemNotification = null;
    target.mItemUsage = null;
    target.mItemFloatWindow = null;
    target.mTvNotification = null;
    target.mTvUsage = null;
    target.mTvFloatWindow = null;
    target.mButtonPermissionActive = null;
    target.mViewDisable = null;
    target.mTvPermissionHint = null;
    target.mNavigationView = null;
    target.mNumberScanView = null;

    // Each kept view gets the listener that DotOnclickListener.getDotOnclickListener(null) returns
    // in place of the debouncing one, and then the reference is dropped.
    viewPermissionNotification.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPermissionNotification = null;
    viewPermissionUsage.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPermissionUsage = null;
    viewPermissionFloatWindow.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPermissionFloatWindow = null;
    viewPermissionActive.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPermissionActive = null;
  }
}
