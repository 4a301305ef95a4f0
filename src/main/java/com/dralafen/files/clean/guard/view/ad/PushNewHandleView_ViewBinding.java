/*
 * Fills PushNewHandleView's image, title and author fields from the root view given to the
 * constructor, checking each id and type. unbind sets them back to null.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class PushNewHandleView_ViewBinding implements Unbinder {
  private PushNewHandleView target;

  public PushNewHandleView_ViewBinding(PushNewHandleView target, View source) {
    this.target = target;

    // Throws if push_news_image is missing or is not an ImageView, so a wrong layout fails at bind
    // time rather than later on a null field.
    target.ivPushNewsImage = Utils.findRequiredViewAsType(source, R.id.push_news_image, "field 'ivPushNewsImage'", ImageView.class);
    target.tvPushNewsTitle = Utils.findRequiredViewAsType(source, R.id.push_news_title, "field 'tvPushNewsTitle'", TextView.class);
    target.tvPushNewsAuthor = Utils.findRequiredViewAsType(source, R.id.push_news_author, "field 'tvPushNewsAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    PushNewHandleView target = this.target;
    // Bindings are single-use: target is nulled first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPushNewsImage = null;
    target.tvPushNewsTitle = null;
    target.tvPushNewsAuthor = null;
  }
}
