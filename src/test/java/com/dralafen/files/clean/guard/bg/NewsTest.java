/*
 * Exercises the news tab against a local NewsServer that serves a JSON file. Before each test the
 * server starts on a free port and RemoteNewsConfig points at it; after each test the bundled
 * address is restored. The tests cover the first page with its ad row, loading more and refreshing
 * by drag gestures, the error view and its retry while the server is down, and a pushed news
 * intent opening the article. waitFor gives real time and looper time in turns until a condition
 * holds.
 */
package com.dralafen.files.clean.guard.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.ad.NewsApi;
import com.dralafen.files.clean.guard.ad.pool.AdHolder;
import com.dralafen.files.clean.guard.adapter.NewsAdapter;
import com.dralafen.files.clean.guard.common.view.NewsNativeAdView;
import com.dralafen.files.clean.guard.model.RemoteAdConfig;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private NewsServer server;
    private String bundledUrl;

    @Before
    public void startServer() throws Exception {
        bundledUrl = RemoteNewsConfig.getInstance().newsServerUrl;
        // Port 0 lets the system choose a free port; server.address then carries the real one.
        server = NewsServer.start(0, new File("stubs/newsserver/news.json"));
        RemoteNewsConfig.getInstance().newsServerUrl = server.address;
    }

    @After
    public void stopServer() {
        server.stop();
        RemoteNewsConfig.getInstance().newsServerUrl = bundledUrl;
        // The error test switches ads off; this puts the shared switch back for the next test.
        RemoteAdConfig.getInstance().adEnabled = true;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms real sleep plus 50 ms of looper time, about 5 real and 10
        // simulated seconds, before the assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the News tab and its native channel page. */
    private static MainActivity openChannel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Child 1 of the tab layout is the News tab; the pager's page 0 is its native channel.
        main.mTabLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((ViewPager) main.findViewById(R.id.news_view_pager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // The finger moves in five equal steps; from 300 to 20 they land at 244, 188, 132, 76
            // and 20.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** The native ad card shown in the list row at position. */
    private static NewsNativeAdView adRow(RecyclerView list, int position) {
        // Scrolling first gets the row laid out, so a holder exists for it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (NewsNativeAdView) ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0);
    }

    @Test
    public void newsTabListsFirstPageLoadsMoreAndRefreshes() throws Exception {
        MainActivity main = openChannel();
        RecyclerView list = main.findViewById(R.id.news_recycler);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        // 5 news rows, then the news position's placeholder ad
        waitFor(() -> adapter.getItemCount() == 6);
        NewsNativeAdView ad = adRow(list, 5);
        assertEquals("广告 945000702 #1", ad.titleView.getText().toString());
        assertTrue(ShadowLog.getLogsForTag("EventReporter").stream()
                .anyMatch(log -> log.msg.startsWith("ad_news_show {ad_type=102}")));
        ShadowLog.clear();
        ad.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("EventReporter").stream()
                .filter(log -> log.msg.startsWith("ad_news_click {ad_type=102}")).count());
        // Bound again, the row shows the same ad view and reports no second show.
        adapter.notifyItemChanged(5);
        assertEquals(ad, adRow(list, 5));
        assertTrue(ShadowLog.getLogsForTag("EventReporter").stream().noneMatch(log -> log.msg.startsWith("ad_news_show")));
        // Kept to check that a refresh replaces the ad holder rather than reusing it.
        AdHolder first = adapter.adHolder.items.get(0);
        // The list's parent is the refresh layout that receives the drags.
        View refresh = (View) list.getParent();

        // A scroll far past the end stops at the last row, so the upward drag asks for the next
        // page.
        list.scrollBy(0, 100000);
        drag(refresh, 300, 20);
        // A second page of five news rows plus its ad row takes the count from 6 to 12, with one
        // ad holder per page.
        waitFor(() -> adapter.getItemCount() == 12);
        assertNotNull(adRow(list, 11));
        assertEquals(2, adapter.adHolder.items.size());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A downward drag at the top refreshes: the list drops back to one page with a new ad
        // holder.
        drag(refresh, 20, 300);
        waitFor(() -> adapter.getItemCount() == 6);
        assertEquals(1, adapter.adHolder.items.size());
        assertNotSame(first, adapter.adHolder.items.get(0));
        assertNotNull(adRow(list, 5));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_error).getVisibility());
    }

    @Test
    public void stoppedServerShowsErrorViewAndItsRefreshRetries() throws Exception {
        // Stopped before the tab opens, so the first load fails.
        server.stop();
        RemoteAdConfig.getInstance().adEnabled = false;
        MainActivity main = openChannel();
        View error = main.findViewById(R.id.view_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The new server has a new port, so the address is set again before the retry.
        server = NewsServer.start(0, new File("stubs/newsserver/news.json"));
        RemoteNewsConfig.getInstance().newsServerUrl = server.address;
        main.findViewById(R.id.btn_refresh).performClick();
        RecyclerView list = main.findViewById(R.id.news_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.INVISIBLE, error.getVisibility());
        // ads are off: the list holds only news
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A further second shows that no ad row arrives late.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void pushedNewsIntentOpensTheArticle() throws Exception {
        NewsApi.NewsLoader loader = NewsApi.NewsLoader.getInstance();
        // The loader is a singleton shared across tests, so its items are cleared to make the wait
        // below depend on this load.
        loader.newsItems.clear();
        loader.load(null, 1, 1001, result -> { });
        waitFor(() -> loader.newsItems.get(3) != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("pending_intent_type", 7).putExtra("pending_intent_news_key", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(article);
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(server.address + "/web/article?id=3", article.getStringExtra("link_url"));
        assertTrue(loader.newsItems.get(3).shown);
    }
}
