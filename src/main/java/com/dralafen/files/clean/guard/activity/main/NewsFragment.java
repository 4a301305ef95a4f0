/*
 * Builds the news tab pager from the remote news config. onInit turns each configured tab into a
 * pager page: type 1 becomes a SingleNewsFragment with its channel id, and any other type becomes
 * a WebFragment with its URL. The tab strip is attached to the pager, and the third page is
 * selected at the start.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseFragment;
import com.dralafen.files.clean.guard.model.NewsTabsModel;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.dralafen.files.clean.guard.util.ScreenUtil;
import com.dralafen.files.clean.guard.util.TabPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

  @BindView(R.id.new_top_space) Space mTopSpace;
  @BindView(R.id.tab_add_btn) Button tab_add_btn;

  @BindView(R.id.news_tab_layout)
  SlidingTabLayout news_tab_layout;
  @BindView(R.id.news_view_pager)
  ViewPager viewPager;

  private CleanApp app;

  @Override
  protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
    View rootView = inflater.inflate(R.layout.fragment_news, container, false);
    ButterKnife.bind(this, rootView);
    app = CleanApp.getInstance();
    // On KitKat and later the top spacer's height is set to the status bar height.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mTopSpace.getLayoutParams();
      lp.height = (int) ScreenUtil.getStatusBarHeight(app);
      mTopSpace.requestLayout();
    }
    return rootView;
  }

  @Override
  protected final void onInit() {
    RemoteNewsConfig newsConfig = RemoteNewsConfig.getInstance();
    List<NewsTabsModel> tabsList = newsConfig.newsTabs;
    List<TabPagerAdapter.FragmentTab> tabs = new ArrayList<>();

    // One page per config entry, in config order; the tab title is passed both in the arguments
    // and as the page title.
    for (NewsTabsModel model : tabsList) {
      Bundle args = new Bundle();

      // Type 1 is a native news channel; any other type is shown as a web page
      if (model.type == 1) {
        args.putInt("tab_channel_id", model.channalId);
        args.putString("tab_title", model.tabName);
        tabs.add(new TabPagerAdapter.FragmentTab(SingleNewsFragment.class, args, model.tabName));
      } else {
        args.putString("tab_web_url", model.url);
        args.putString("tab_title", model.tabName);
        tabs.add(new TabPagerAdapter.FragmentTab(WebFragment.class, args, model.tabName));
      }
    }

    // The adapter gets the application context and the activity's fragment manager.
    TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(app, getActivity().getSupportFragmentManager(), tabs);
    viewPager.setAdapter(tabPagerAdapter);

    // This must follow setAdapter, because the sliding tab layout builds its tabs from the pager's
    // adapter.
    news_tab_layout.setViewPager(viewPager);

    // Selects index 2, the third tab; with only two tabs the ViewPager clamps this to the last
    // page, index 1.
    viewPager.setCurrentItem(2);
  }

  @Override
  protected final void onLoadData() {

  }
}
