/*
 * Finds SingleNewsFragment's refresh layout, recycler, error view and refresh button by id, and
 * routes refresh-button clicks to target.onClickRefresh; unbind clears the four fields and
 * detaches that listener.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;

public class SingleNewsFragment_ViewBinding implements Unbinder {
  private SingleNewsFragment target;

  private View refreshView;

  public SingleNewsFragment_ViewBinding(final SingleNewsFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.news_recycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'news_recycler'", RecyclerView.class);
    // The error view is kept as a plain View, so no type check is made on it.
    target.view_error = Utils.findRequiredView(source, R.id.view_error, "field 'view_error'");
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'onClickRefresh'");
    // The same view is cast to Button for the field and throws if the layout holds another type at
    // that id.
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClickRefresh takes no argument, so the clicked view is dropped here.
        target.onClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    SingleNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.news_recycler = null;
    target.view_error = null;
    target.btn_refresh = null;

    // refreshView is used because target.btn_refresh was already nulled above.
    refreshView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    refreshView = null;
  }
}
