/*
 * Binds PowerLockActivity's views. The constructor looks up each required view in source, casts it
 * and assigns it to the matching field, and hooks the settings button to onClickSetting through a
 * debouncing listener. unbind clears every field and replaces the button's click listener, and it
 * may run only once.
 */
package com.dralafen.files.clean.guard.activity.power;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.ChargingShrinkView;
import com.dralafen.files.clean.guard.view.ad.CommonCardAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tendcloud.dot.DotOnclickListener;

public class PowerLockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null state is how a second unbind is detected.
   */
  private PowerLockActivity target;

  /**
   * Kept so that unbind can replace the button's listener after the target fields are cleared.
   */
  private View batterySettingView;

  public PowerLockActivity_ViewBinding(final PowerLockActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // Looked up untyped first because the same view serves both as the field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.battery_setting_btn, "field 'battery_setting_btn' and method 'onClickSetting'");
    target.battery_setting_btn = Utils.castView(view, R.id.battery_setting_btn, "field 'battery_setting_btn'", Button.class);
    batterySettingView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onClickSetting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSetting();
      }
    });
    target.img_battery_outside = Utils.findRequiredViewAsType(source, R.id.img_battery_outside, "field 'img_battery_outside'", ImageView.class);
    // Bound as a plain View because the activity uses only its layout params.
    target.battery_container = Utils.findRequiredView(source, R.id.battery_container, "field 'battery_container'");
    target.tv_battery_time = Utils.findRequiredViewAsType(source, R.id.tv_battery_time, "field 'tv_battery_time'", TextView.class);
    target.charging_shrink_view = Utils.findRequiredViewAsType(source, R.id.charging_shrink_view, "field 'charging_shrink_view'", ChargingShrinkView.class);
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    target.tv_battery_number = Utils.findRequiredViewAsType(source, R.id.tv_battery_number, "field 'tv_battery_number'", TextView.class);
    // A failed lookup above throws, so the fields after it stay unset.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", CommonCardAdView.class);
  }

  @Override
  public void unbind() {
    PowerLockActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_data = null;
    target.battery_setting_btn = null;
    target.img_battery_outside = null;
    target.battery_container = null;
    target.tv_battery_time = null;
    target.charging_shrink_view = null;
    target.shimmer_view_container = null;
    target.tv_battery_number = null;
    target.mAdView = null;

    // Replaces the debouncing listener with the one DotOnclickListener.getDotOnclickListener
    // returns for null.
    batterySettingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    batterySettingView = null;
  }
}
