/*
 * Shows a web page in a tab with pull-to-refresh. onInit configures the WebView and refresh layout
 * and reads the URL and title from the arguments, with built-in defaults as fallback. onLoadData
 * and onRefresh both load that URL, and the page-finished callback stops the refresh spinner.
 * Links the page tries to follow open in WebActivity instead of inside this view.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dralafen.files.clean.guard.CleanApp;
import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseFragment;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.manager.AdManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WebFragment extends BaseFragment implements OnRefreshListener {
    private String url;
    /**
     * Title passed to WebActivity for opened links; shouldOverrideUrlLoading also compares each
     * navigation URL against it.
     */
    String title;

    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.web_view) WebView mWebView;

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    protected final void onLoadData() {
        // The header animation plays without firing onRefresh, so the URL is loaded once here, and
        // onPageFinished ends the animation.
        refreshLayout.autoRefreshAnimationOnly();
        mWebView.loadUrl(url);
    }

    @Override
    public final void onRefresh() {
        mWebView.loadUrl(url);
    }

    @Override
    protected final void onInit() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Null-checked because this callback runs whenever a load finishes, independent of
                // the fragment's view state.
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL, or one equal to the title, gets the default handling, which lets
                // the WebView load it itself. Any other URL is handed to WebActivity, and
                // returning true keeps this view from loading it.
                if (TextUtils.isEmpty(url) || url.equals(title))
                    return super.shouldOverrideUrlLoading(view, url);

                // links open in a separate web page
                WebActivity.start(view.getContext(), url, title);
                // AdManager is notified only for links that are handed off, not for loads left to
                // the WebView.
                AdManager.getInstance().onLinkOpened();

                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(CleanApp.getInstance()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(CleanApp.getInstance()).setSpinnerStyle(SpinnerStyle.Translate));
        refreshLayout.setOnRefreshListener(this);
        // Marking no more data means the footer never offers load-more; only refresh is wired for
        // this page.
        refreshLayout.finishLoadMoreWithNoMoreData();

        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("tab_web_url", null);
            title = bundle.getString("tab_title", null);
        }

        // With no URL argument a built-in page is used, and a missing title falls back to the
        // fight_virus_title string resource.
        if (TextUtils.isEmpty(url))
            url = "https://voice.baidu.com/act/newpneumonia/newpneumonia";

        if (TextUtils.isEmpty(title))
            title = CleanApp.getInstance().getResources().getString(R.string.fight_virus_title);
    }
}
