/*
 * Connects CommonAlertDialog to its layout. The title and content text views and the two buttons
 * go into the dialog's fields, and clicks on both buttons go to the dialog's single onClick(View)
 * with the clicked view passed in. The binding also keeps each button as a plain View so that
 * unbind() can replace its click listener after the dialog fields are cleared.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class CommonAlertDialog_ViewBinding implements Unbinder {
  private CommonAlertDialog target;
  private View viewDialogCommonNegativeButton;
  private View viewDialogCommonPositiveButton;

  public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_common_content, "field 'tvContent'", TextView.class);
    // Each button is looked up once: it is kept as a plain View for unbind(), and castView checks
    // that it is a Button before it goes into the dialog field.
    view = Utils.findRequiredView(source, R.id.dialog_common_negative_button, "field 'buttonNegative' and method 'onClick'");
    target.buttonNegative = Utils.castView(view, R.id.dialog_common_negative_button, "field 'buttonNegative'", Button.class);
    viewDialogCommonNegativeButton = view;
    // DebouncingOnClickListener drops further clicks on such views until the current click has
    // been handled on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_common_positive_button, "field 'buttonPositive' and method 'onClick'");
    target.buttonPositive = Utils.castView(view, R.id.dialog_common_positive_button, "field 'buttonPositive'", Button.class);
    viewDialogCommonPositiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.buttonNegative = null;
    target.buttonPositive = null;

    // The buttons outlive the binding, so each listener is replaced by the one
    // DotOnclickListener.getDotOnclickListener(null) returns. This drops the old listener and its
    // reference to target.
    viewDialogCommonNegativeButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewDialogCommonNegativeButton = null;
    viewDialogCommonPositiveButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewDialogCommonPositiveButton = null;
  }
}
