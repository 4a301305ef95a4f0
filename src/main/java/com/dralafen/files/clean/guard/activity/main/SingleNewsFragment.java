/*
 * Shows a paged, pull-to-refresh news list for one channel. onInit wires the refresh layout and
 * adapter and reads the channel id. onLoadData, onRefresh and onLoadMore all fetch through
 * loadNews with the current page. onResult, the loader's callback, merges the returned items,
 * requests ads and advances the page. Refresh resets page to 1, so its result replaces the list
 * instead of appending to it.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.ad.NewsApi;
import com.dralafen.files.clean.guard.ad.refresh.AdListHolder;
import com.dralafen.files.clean.guard.activity.base.BaseFragment;
import com.dralafen.files.clean.guard.adapter.NewsAdapter;
import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SingleNewsFragment extends BaseFragment
        implements
        NewsAdapter.OnNewsLoadedListener,
        CommonCallbacks.ResultCallback,
        OnLoadMoreListener,
        OnRefreshListener
{
    /**
     * Next page to request; it starts at 1, goes up by one after each non-empty result, and is set
     * back to 1 by onRefresh.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.news_recycler) RecyclerView news_recycler;
    @BindView(R.id.view_error) View view_error;
    @BindView(R.id.btn_refresh) Button btn_refresh;

    private Activity activity;
    private CleanApp app;
    private NewsAdapter newsAdapter;
    /**
     * Channel whose news is loaded; it is 1001 unless the arguments carry tab_channel_id.
     */
    private int channelId;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_single_news, container, false);
        activity = getActivity();
        return view;
    }

    @Override
    protected final void onInit() {
        app = CleanApp.getInstance();
        refreshLayout.setRefreshHeader(new ClassicsHeader(app));
        refreshLayout.setRefreshFooter(new ClassicsFooter(app).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        newsAdapter = new NewsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(app);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        news_recycler.setLayoutManager(layoutManager);
        news_recycler.setAdapter(newsAdapter);
        newsAdapter.listener = this;

        Bundle bundle = getArguments();
        channelId = 1001;
        if(bundle != null) channelId = bundle.getInt("tab_channel_id", 1001);
    }

    @Override
    protected final void onLoadData() {
        // Plays the header animation without firing onRefresh, so the first fetch happens once,
        // through the direct loadNews call.
        refreshLayout.autoRefreshAnimationOnly();
        loadNews();
    }

    @Override
    public final void onLoadMore() {
        // Load more keeps the current page, which onResult has already advanced past the last page
        // received.
        loadNews();
    }

    @Override
    public final void onRefresh() {
        page = 1;
        loadNews();
    }

    @Override
    public final void onResult(Object obj) {
        List news = (List) obj;
        // A result that arrives while the adapter or any of these views is null is dropped without
        // touching them.
        if (newsAdapter == null || view_error == null || refreshLayout == null)
            return;

        // A null or empty list leaves the page unchanged; the error view appears only if the list
        // has nothing shown yet.
        if (news != null && news.size() > 0) {
            if (page == 1) {
                // first page replaces the list and drops the cached ads
                if (news != null && news.size() != 0) {
                    newsAdapter.dataList.clear();
                    newsAdapter.dataList.addAll(news);
                    AdListHolder adHolder = newsAdapter.adHolder;
                    adHolder.reset();
                    adHolder.items.clear();
                    newsAdapter.notifyDataSetChanged();
                }
            } else {
                if (news != null && news.size() != 0) {
                    newsAdapter.dataList.addAll(news);
                    newsAdapter.notifyDataSetChanged();
                }
            }

            // Ads are requested after each non-empty page, and page advances so the next load
            // fetches the following one; for example, after page 1 arrives, page becomes 2.
            newsAdapter.loadAd(app);
            view_error.setVisibility(View.INVISIBLE);
            ++page;
        } else {
            if (newsAdapter.dataList.size() == 0) {
                view_error.setVisibility(View.VISIBLE);
            } else {
                view_error.setVisibility(View.INVISIBLE);
            }
        }

        // Both spinners are stopped on every handled result, whichever one started the load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @OnClick(R.id.btn_refresh)
    public void onClickRefresh(){
        // Unlike onLoadData, this fires onRefresh, so page is reset to 1 and the result replaces
        // the list.
        refreshLayout.autoRefresh();
    }

    private void loadNews() {
        // Falls back to getActivity() in case createContentView ran while no activity was
        // attached.
        if (activity == null)
            activity = getActivity();

        NewsApi.NewsLoader.getInstance().load(activity, page, channelId, this);
    }
}
