/*
 * Binds SettingActivity's navigation bar, version text, three settings rows and three switches to
 * the views found under source, and sends clicks on the contact, privacy and terms rows to the
 * activity's single onClick. The three row views are also kept in this object, so unbind() can
 * clear the activity's fields and also take the click handlers off those rows. unbind() may run
 * only once.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.suke.widget.SwitchButton;
import com.tendcloud.dot.DotOnclickListener;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  private View viewRelaContactUs;
  private View viewRelaPricavy;
  private View viewRelaTerms;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The row is first looked up as a plain View, so the same instance can be stored here and take
    // the click listener; castView then checks that it is a RelativeLayout before it goes into the
    // activity field.
    view = Utils.findRequiredView(source, R.id.rela_contact_us, "field 'rela_contact_us' and method 'onClick'");
    target.rela_contact_us = Utils.castView(view, R.id.rela_contact_us, "field 'rela_contact_us'", RelativeLayout.class);
    viewRelaContactUs = view;
    // All three rows call the same onClick, which has to tell the rows apart by the view passed
    // in; the debouncing listener drops a second click that arrives before it has re-enabled
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_pricavy, "field 'rela_pricavy' and method 'onClick'");
    target.rela_pricavy = Utils.castView(view, R.id.rela_pricavy, "field 'rela_pricavy'", RelativeLayout.class);
    viewRelaPricavy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_terms, "field 'rela_terms' and method 'onClick'");
    target.rela_terms = Utils.castView(view, R.id.rela_terms, "field 'rela_terms'", RelativeLayout.class);
    viewRelaTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.screen_lock_switch = Utils.findRequiredViewAsType(source, R.id.screen_lock_switch, "field 'screen_lock_switch'", SwitchButton.class);
    target.charging_lock_switch = Utils.findRequiredViewAsType(source, R.id.charging_lock_switch, "field 'charging_lock_switch'", SwitchButton.class);
    target.notification_switch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notification_switch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
    target.tv_version = null;
    target.rela_contact_us = null;
    target.rela_pricavy = null;
    target.rela_terms = null;
    target.screen_lock_switch = null;
    target.charging_lock_switch = null;
    target.notification_switch = null;

    // The kept row views still hold listeners that call into the activity. Each is given the
    // listener that getDotOnclickListener returns for null, and then its reference here is
    // dropped.
    viewRelaContactUs.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewRelaContactUs = null;
    viewRelaPricavy.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewRelaPricavy = null;
    viewRelaTerms.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewRelaTerms = null;
  }
}
