/*
 * Binds PermissionDialog's content text, its confirm button and its terms views (the terms layout,
 * agree row, choice icon and terms text) to the dialog's fields. Only the confirm button gets a
 * click listener, which calls onClickConfirm(View); the terms views are just handed to the dialog.
 * unbind() nulls all six fields and then replaces the confirm button's listener.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;
  private View viewDialogPermissionConfirm;

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_permission_content, "field 'tvContent'", TextView.class);
    // The message names both the field and the method, so if the confirm button is missing from
    // the layout the error covers both.
    view = Utils.findRequiredView(source, R.id.dialog_permission_confirm, "field 'buttonConfirm' and method 'onClickConfirm'");
    target.buttonConfirm = Utils.castView(view, R.id.dialog_permission_confirm, "field 'buttonConfirm'", Button.class);
    viewDialogPermissionConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    // layoutTerms and viewTermAgreeLayout are stored as plain View with no type check, unlike the
    // fields read with findRequiredViewAsType.
    target.layoutTerms = Utils.findRequiredView(source, R.id.dialog_permission_term_layout, "field 'layoutTerms'");
    target.viewTermAgreeLayout = Utils.findRequiredView(source, R.id.dialog_permission_term_agree_layout, "field 'viewTermAgreeLayout'");
    target.ivTermChoose = Utils.findRequiredViewAsType(source, R.id.dialog_permission_term_choose, "field 'ivTermChoose'", ImageView.class);
    target.tvTermContent = Utils.findRequiredViewAsType(source, R.id.dialog_permission_term_content, "field 'tvTermContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.buttonConfirm = null;
    target.layoutTerms = null;
    target.viewTermAgreeLayout = null;
    target.ivTermChoose = null;
    target.tvTermContent = null;

    // Only the confirm view is kept in its own field, since it is the only view given a listener
    // here.
    viewDialogPermissionConfirm.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewDialogPermissionConfirm = null;
  }
}
