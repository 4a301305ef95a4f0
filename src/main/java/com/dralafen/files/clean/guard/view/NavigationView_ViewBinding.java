/*
 * Wires a NavigationView to its layout: the back button and title are looked up by id, and back
 * clicks reach onClickBack through a debouncing listener. unbind clears the fields and detaches
 * that listener. It works once per binding, since it nulls target and throws on a second call.
 */
package com.dralafen.files.clean.guard.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class NavigationView_ViewBinding implements Unbinder {
  private NavigationView target;
  private View viewNavigationBack;

  public NavigationView_ViewBinding(final NavigationView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the layout
    // must contain navigation_back.
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'buttonBack' and method 'onClickBack'");
    target.buttonBack = Utils.castView(view, R.id.navigation_back, "field 'buttonBack'", ImageButton.class);
    // Kept so unbind can still reach the button after target's field is cleared.
    viewNavigationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonBack = null;
    target.tvTitle = null;

    // Replacing the listener detaches the anonymous one, which holds target, so later clicks no
    // longer reach onClickBack.
    viewNavigationBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewNavigationBack = null;
  }
}
