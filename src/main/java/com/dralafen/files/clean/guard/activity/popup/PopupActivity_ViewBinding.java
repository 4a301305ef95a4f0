/*
 * Connects PopupActivity's mPopupContainerView field to the popup_container_view view found under
 * source, and unbind() clears that field again, so the constructor has to run before unbind.
 */
package com.dralafen.files.clean.guard.activity.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.dialog.PopupContainerView;

public class PopupActivity_ViewBinding implements Unbinder {
  private PopupActivity target;

  public PopupActivity_ViewBinding(PopupActivity target, View source) {
    this.target = target;

    target.mPopupContainerView = Utils.findRequiredViewAsType(source, R.id.popup_container_view, "field 'mPopupContainerView'", PopupContainerView.class);
  }

  @Override
  public void unbind() {
    PopupActivity target = this.target;
    // A second unbind fails here, because the first one set target to null before clearing the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopupContainerView = null;
  }
}
