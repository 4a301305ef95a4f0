/*
 * Finds NewsFragment's top space, add-tab button, sliding tab strip and view pager by id and
 * stores them in the fragment; unbind clears the same four fields. No listeners are set, so there
 * is nothing else to detach.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.flyco.tablayout.SlidingTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.new_top_space, "field 'mTopSpace'", Space.class);
    target.tab_add_btn = Utils.findRequiredViewAsType(source, R.id.tab_add_btn, "field 'tab_add_btn'", Button.class);
    target.news_tab_layout = Utils.findRequiredViewAsType(source, R.id.news_tab_layout, "field 'news_tab_layout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.news_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpace = null;
    target.tab_add_btn = null;
    target.news_tab_layout = null;
    target.viewPager = null;
  }
}
