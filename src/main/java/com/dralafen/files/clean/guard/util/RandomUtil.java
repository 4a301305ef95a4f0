package com.dralafen.files.clean.guard.util;

import java.util.Random;

public final class RandomUtil {
    private static final Random RANDOM = new Random();

    /**
     * rate is a percentage: 0 never hits, 100 (or more) always hits.
     */
    public static boolean isHit(int rate) {
        return RANDOM.nextInt(100) < rate;
    }

    /**
     * A number from min to max, both included.
     */
    public static int nextInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
