package com.dralafen.files.clean.guard.manager;

import android.content.Context;

import com.dralafen.files.clean.guard.util.EventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics: the scene (the tool the user last opened, by its request code) and ad-chance reports.
 */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static final class SceneHolder {
        private static final SceneHolder instance = new SceneHolder();
        public Context context;
        public int scene;

        public static SceneHolder getInstance() {
            return instance;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }
    }

    public static final class AdStatsReporter {

        private AdStatsReporter() {
        }

        /**
         * Reports whether the ad of position id could be shown, with the current scene.
         */
        public static void report(int id, boolean ok) {
            SceneHolder holder = SceneHolder.getInstance();
            Map<String, String> params = new HashMap<>();
            params.put("position", String.valueOf(id));
            params.put("result", ok ? "show" : "miss");
            params.put("scene", String.valueOf(holder.scene));
            EventReporter.report(holder.context, "ad_chance", params);
        }
    }
}
