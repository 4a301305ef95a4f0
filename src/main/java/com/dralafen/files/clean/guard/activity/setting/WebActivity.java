/*
 * Shows one URL in a WebView under a navigation bar. Callers use start, or openTerms and
 * openPrivacy, which point at bundled asset pages, take their titles from string resources and
 * report an event tagged with the caller's source when that source is non-empty. onCreate reads
 * the extras and finishes at once on an empty URL; otherwise it configures and loads the WebView.
 * The page's own title is used only when no title extra was given, and back presses step through
 * WebView history before closing the activity.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.util.EventReporter;
import com.dralafen.files.clean.guard.view.NavigationView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String linkUrl;
    /**
     * Null or empty means the title comes from the page through onReceivedTitle.
     */
    String linkTitle;

    public static void start(Context context, String linkUrl, String linkTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("link_url", linkUrl);
        // An empty title is left out of the extras, and onCreate then reads it back as null.
        if (!TextUtils.isEmpty(linkTitle)) {
            intent.putExtra("link_title", linkTitle);
        }
        context.startActivity(intent);
    }

    public static void openTerms(Context context, String from) {
        start(context, "file:///android_asset/html/html_terms.html", context.getResources().getString(R.string.launcher_terms));
        // The page opens whatever from is; only the report depends on it. For example, from
        // "setting" sends goto_terms with {from=setting}.
        if (!TextUtils.isEmpty(from)) {
            Map<String, String> map = new HashMap<>();
            map.put("from", from);
            EventReporter.report(context, "goto_terms", map);
        }
    }

    public static void openPrivacy(Context context, String from) {
        start(context, "file:///android_asset/html/html_privacy.html", context.getResources().getString(R.string.launcher_privacy));
        if (!TextUtils.isEmpty(from)) {
            Map<String, String> map = new HashMap<>();
            map.put("from", from);
            EventReporter.report(context, "goto_privacy", map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linkUrl = getIntent().getStringExtra("link_url");
        linkTitle = getIntent().getStringExtra("link_title");
        // Returning right after finish skips setContentView and binding, so no bound view is used
        // when the URL is empty.
        if (TextUtils.isEmpty(linkUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(linkTitle)) {
            mNavigationView.setTitle(linkTitle);
        }
        mNavigationView.setNavigationListener(this::finish);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport combined with overview mode zooms out so the page width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, link taps included, is loaded in this same WebView; returning
                // true tells the WebView the URL is handled here.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when no title extra was passed, so an explicit title
                // is never replaced.
                if (TextUtils.isEmpty(linkTitle)) {
                    mNavigationView.setTitle(title);
                }
            }
        });
        mWebView.loadUrl(linkUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes through pages visited inside the WebView. At the first page it falls
        // through to the default key handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
