/*
 * Binds HomeFragment's views to its fields and routes its clickable views to one click handler.
 * The constructor looks up each required view in source by resource id, casts it to the field's
 * type and assigns it on target. Twelve views (the permission button, ten item views and the
 * setting view) get a debouncing listener that calls target.onClickItemView, so that method must
 * tell them apart by view id. The binding keeps its own references to those twelve views so unbind
 * can swap their listeners after the fragment's fields are cleared. unbind may run only once per
 * instance; a second call throws.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.view.ItemView;
import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;
import com.dralafen.files.clean.guard.view.GradientAnimationView;
import com.dralafen.files.clean.guard.view.ObservableScrollView;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;
  /**
   * These View references exist only so unbind can reach the clickable views again, including the
   * setting view, which has no field on the fragment.
   */
  private View permissionView;
  private View itemSpeedView;
  private View itemBatteryView;
  private View itemCleanView;
  private View itemCoolView;
  private View itemWechatView;
  private View itemVideoView;
  private View itemNotificationView;
  private View itemVirusView;
  private View itemDeepSpeedView;
  private View itemAppView;
  private View settingView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, ButterKnife's required lookup throws, and the quoted
    // description appears in the exception message, so a layout missing any of these ids fails at
    // bind time.
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.main_top_space, "field 'mTopSpace'", Space.class);
    target.mGradientAnimationView = Utils.findRequiredViewAsType(source, R.id.main_bg_view, "field 'mGradientAnimationView'", GradientAnimationView.class);
    target.mTopCleanView = Utils.findRequiredViewAsType(source, R.id.main_top_clean_view, "field 'mTopCleanView'", TopCleanView.class);
    // The lookup and the cast are separate steps because the uncast View is also kept in
    // permissionView and given a listener; the description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.main_permission, "field 'buttonPermission' and method 'onClickItemView'");
    target.buttonPermission = Utils.castView(view, R.id.main_permission, "field 'buttonPermission'", ImageButton.class);
    permissionView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous debounced
    // click has been re-enabled on the main thread, and that gate is shared across every view
    // using it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // Reads the constructor's target parameter, not this.target, so the listener keeps calling
        // the fragment even after unbind nulls the field, until unbind replaces the listener.
        target.onClickItemView(v);
      }
    });
    target.mPermissionPopup = Utils.findRequiredViewAsType(source, R.id.main_permission_popup, "field 'mPermissionPopup'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    // Each item view below repeats the same three steps: required lookup, cast into the fragment
    // field, then store the view and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.main_item_speed, "field 'mItemSpeed' and method 'onClickItemView'");
    target.mItemSpeed = Utils.castView(view, R.id.main_item_speed, "field 'mItemSpeed'", ItemView.class);
    itemSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_battery, "field 'mItemBattery' and method 'onClickItemView'");
    target.mItemBattery = Utils.castView(view, R.id.main_item_battery, "field 'mItemBattery'", ItemView.class);
    itemBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_clean, "field 'mItemClean' and method 'onClickItemView'");
    target.mItemClean = Utils.castView(view, R.id.main_item_clean, "field 'mItemClean'", ItemView.class);
    itemCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_cool, "field 'mItemCool' and method 'onClickItemView'");
    target.mItemCool = Utils.castView(view, R.id.main_item_cool, "field 'mItemCool'", ItemView.class);
    itemCoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_wechat, "field 'mItemWechat' and method 'onClickItemView'");
    target.mItemWechat = Utils.castView(view, R.id.main_item_wechat, "field 'mItemWechat'", ItemView.class);
    itemWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_video, "field 'mItemVideo' and method 'onClickItemView'");
    target.mItemVideo = Utils.castView(view, R.id.main_item_video, "field 'mItemVideo'", ItemView.class);
    itemVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_notification, "field 'mItemNotification' and method 'onClickItemView'");
    target.mItemNotification = Utils.castView(view, R.id.main_item_notification, "field 'mItemNotification'", ItemView.class);
    itemNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_virus, "field 'mItemVirus' and method 'onClickItemView'");
    target.mItemVirus = Utils.castView(view, R.id.main_item_virus, "field 'mItemVirus'", ItemView.class);
    itemVirusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_deep_speed, "field 'mItemDeepSpeed' and method 'onClickItemView'");
    target.mItemDeepSpeed = Utils.castView(view, R.id.main_item_deep_speed, "field 'mItemDeepSpeed'", ItemView.class);
    itemDeepSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_app, "field 'mItemApp' and method 'onClickItemView'");
    target.mItemApp = Utils.castView(view, R.id.main_item_app, "field 'mItemApp'", ItemView.class);
    itemAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
    // These three views are only assigned to fields; they get no click handling here.
    target.mMainBottomDays = Utils.findRequiredViewAsType(source, R.id.main_bottom_days, "field 'mMainBottomDays'", TextView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.home_ad_container, "field 'mAdContainer'", ConstraintLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.home_ad_card, "field 'mAdView'", CommonShortCardAdView.class);
    // The setting view is bound for its click method only, so the fragment has no field for it and
    // settingView is its sole reference.
    view = Utils.findRequiredView(source, R.id.main_setting, "method 'onClickItemView'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClickItemView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying, checking and clearing the field first makes a second unbind fail with a clear
    // IllegalStateException instead of a NullPointerException further down.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's bound fields are null, so fragment code that touches them
    // after unbind must check for null.
    target.mTopSpace = null;
    target.mGradientAnimationView = null;
    target.mTopCleanView = null;
    target.buttonPermission = null;
    target.mPermissionPopup = null;
    target.mScrollView = null;
    target.mItemSpeed = null;
    target.mItemBattery = null;
    target.mItemClean = null;
    target.mItemCool = null;
    target.mItemWechat = null;
    target.mItemVideo = null;
    target.mItemNotification = null;
    target.mItemVirus = null;
    target.mItemDeepSpeed = null;
    target.mItemApp = null;
    target.mMainBottomDays = null;
    target.mAdContainer = null;
    target.mAdView = null;

    // Each clickable view gets the listener returned by getDotOnclickListener(null) in place of
    // the debouncing one, which held the fragment; its reference is then dropped.
    permissionView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    permissionView = null;
    itemSpeedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemSpeedView = null;
    itemBatteryView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemBatteryView = null;
    itemCleanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemCleanView = null;
    itemCoolView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemCoolView = null;
    itemWechatView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemWechatView = null;
    itemVideoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemVideoView = null;
    itemNotificationView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemNotificationView = null;
    itemVirusView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemVirusView = null;
    itemDeepSpeedView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemDeepSpeedView = null;
    itemAppView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    itemAppView = null;
    settingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    settingView = null;
  }
}
