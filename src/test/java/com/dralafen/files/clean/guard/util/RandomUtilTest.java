package com.dralafen.files.clean.guard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RandomUtilTest {

    @Test
    public void rateZeroNeverHitsAndHundredAlwaysHits() {
        int hits = 0;
        for (int i = 0; i < 2000; i++) {
            assertFalse(RandomUtil.isHit(0));
            assertTrue(RandomUtil.isHit(100));
            if (RandomUtil.isHit(50)) hits++;
        }
        assertTrue("50% rate hit " + hits + " of 2000", hits > 800 && hits < 1200);
    }

    @Test
    public void nextIntCoversBothEnds() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            int n = RandomUtil.nextInt(38, 43);
            assertTrue(n >= 38 && n <= 43);
            seen.add(n);
        }
        assertEquals(6, seen.size());
    }
}
