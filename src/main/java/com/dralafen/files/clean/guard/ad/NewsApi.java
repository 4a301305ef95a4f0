package com.dralafen.files.clean.guard.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dralafen.files.clean.guard.common.CommonCallbacks;
import com.dralafen.files.clean.guard.common.ad.model.PushNewsModel;
import com.dralafen.files.clean.guard.manager.TaskExecutor;
import com.dralafen.files.clean.guard.model.RemoteNewsConfig;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The news feed. Pages come as JSON from the news server named in the bundled news config:
 * GET {newsServerUrl}/news?channel={id}&page={n} gives {"page": n, "items": [PushNewsModel...]},
 * an empty item list past the last page.
 */
public final class NewsApi {

    public static final class NewsLoader {
        private static final NewsLoader instance = new NewsLoader();
        private static final int TIMEOUT_MS = 10000;

        // Every item loaded so far by its id, the key a pushed news intent carries.
        public final SparseArray<NewsItem> newsItems = new SparseArray<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        public static NewsLoader getInstance() {
            return instance;
        }

        public boolean isNewsEnabled() {
            return !TextUtils.isEmpty(RemoteNewsConfig.getInstance().newsServerUrl);
        }

        /**
         * Fetches one page of a channel in the background and hands the List of PushNewsModel to the
         * callback on the main thread; null when the server cannot be reached or answers wrongly.
         */
        public void load(Activity activity, int page, int channelId, CommonCallbacks.ResultCallback callback) {
            String address = RemoteNewsConfig.getInstance().newsServerUrl + "/news?channel=" + channelId + "&page=" + page;
            TaskExecutor.getInstance().getExecutor().execute(() -> {
                List<PushNewsModel> items = fetch(address);
                handler.post(() -> {
                    if (items != null) {
                        for (PushNewsModel model : items) {
                            if (newsItems.get(model.getId()) == null) {
                                newsItems.put(model.getId(), new NewsItem(model));
                            }
                        }
                    }
                    if (activity == null || !activity.isFinishing()) {
                        callback.onResult(items);
                    }
                });
            });
        }

        private static List<PushNewsModel> fetch(String address) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    NewsPage newsPage = new Gson().fromJson(reader, NewsPage.class);
                    return newsPage == null ? null : newsPage.items;
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        public static final class NewsItem {
            public boolean shown;
            public final PushNewsModel model;

            NewsItem(PushNewsModel model) {
                this.model = model;
            }
        }

        static final class NewsPage {
            int page;
            List<PushNewsModel> items;
        }
    }
}
