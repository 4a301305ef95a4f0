/*
 * Butter Knife binding for PermissionGuideAppSettingActivity, with the same ids as the
 * PermissionGuideActivity binding: where that one binds an icon, this one binds an app-name
 * TextView. The title, demo switch, finger, back and return views are bound as there, so the
 * layout must define each of those ids. Back and return call target.onClick. unbind may run once;
 * a second call throws.
 */
package com.dralafen.files.clean.guard.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.notification.view.SwitchAnimationView;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionGuideAppSettingActivity_ViewBinding implements Unbinder {
  private PermissionGuideAppSettingActivity target;
  private View viewNotificationPermissionGuideBack;
  private View viewNotificationPermissionGuideReturn;

  public PermissionGuideAppSettingActivity_ViewBinding(final PermissionGuideAppSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_title, "field 'tvTitle'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_app_name, "field 'tvAppName'", TextView.class);
    target.mSwitchAnimationView = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_switch, "field 'mSwitchAnimationView'", SwitchAnimationView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.notification_permission_guide_finger, "field 'ivFinger'", ImageView.class);
    // Back and return are kept only in these fields, for unbind to reach their listeners.
    view = Utils.findRequiredView(source, R.id.notification_permission_guide_back, "method 'onClick'");
    viewNotificationPermissionGuideBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick with the tapped view as the argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_permission_guide_return, "method 'onClick'");
    viewNotificationPermissionGuideReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionGuideAppSettingActivity target = this.target;
    // Clearing target marks the binding spent; a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.tvTitle = null;
    target.tvAppName = null;
    target.mSwitchAnimationView = null;
    target.ivFinger = null;

    // Swaps in the listener returned for null in place of the debouncing one, then drops the
    // reference.
    viewNotificationPermissionGuideBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewNotificationPermissionGuideBack = null;
    viewNotificationPermissionGuideReturn.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewNotificationPermissionGuideReturn = null;
  }
}
