/*
 * Finds MeFragment's top space, four buttons and ad card by id, stores them in the fragment's
 * fields and sends each button's click to target.onClickView; unbind reverses this. Each button
 * view is also kept in a field of its own, because unbind detaches the click listeners after the
 * fragment's fields have already been set to null.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;
  private View viewBtnSetting;
  private View viewBtnPrivacy;
  private View viewBtnTerms;
  private View viewBtnContact;

  /**
   * Each findRequired lookup throws when its id is missing from source, naming the field in its
   * message.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.me_top_space, "field 'mTopSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onClickView'");
    target.mBtnSetting = view;
    viewBtnSetting = view;
    // The debouncing listener ignores a click that follows one already handled in the same pass of
    // the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share one handler; the clicked view passed here is what tells them
        // apart.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'mBtnPrivacy' and method 'onClickView'");
    target.mBtnPrivacy = view;
    viewBtnPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "field 'mBtnTerms' and method 'onClickView'");
    target.mBtnTerms = view;
    viewBtnTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact' and method 'onClickView'");
    target.mBtnContact = view;
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", CommonShortCardAdView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpace = null;
    target.mBtnSetting = null;
    target.mBtnPrivacy = null;
    target.mBtnTerms = null;
    target.mBtnContact = null;
    target.adView = null;

    // Uses the view kept by the constructor, since target.mBtnSetting was nulled above; each
    // button gets the listener returned by getDotOnclickListener(null) before its reference is
    // dropped.
    viewBtnSetting.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtnSetting = null;
    viewBtnPrivacy.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtnPrivacy = null;
    viewBtnTerms.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtnTerms = null;
    viewBtnContact.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtnContact = null;
  }
}
