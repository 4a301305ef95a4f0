/*
 * Keeps key/value entries in insertion order, each with its own expiry time fixed when put()
 * creates it. isEmpty(), contains() and take() first drop expired entries. put() never prunes, so
 * the list can hold expired entries until the next read. take() hands out live values oldest
 * first.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cache whose entries expire ttl ms after they were put. Expired entries are dropped on every
 * read.
 */
public final class TimedCache<K, V> {
    public final long ttl;
    public final List<Entry> entries = new ArrayList<>();

    public TimedCache(long ttl) {
        this.ttl = ttl;
    }

    private void prune() {
        long now = System.currentTimeMillis();
        for (Iterator<Entry> it = entries.iterator(); it.hasNext(); ) {
            // An entry whose expiresAt equals now already counts as expired, so with ttl 0 no read
            // finds it.
            if (it.next().expiresAt <= now) {
                it.remove();
            }
        }
    }

    public boolean isEmpty() {
        prune();
        return entries.isEmpty();
    }

    public boolean contains(K key) {
        prune();
        for (Entry e : entries) {
            if (key == null ? e.key == null : key.equals(e.key)) {
                return true;
            }
        }
        return false;
    }

    public void put(K key, V value) {
        // Duplicate keys are kept as separate entries, and take() returns the older one first.
        entries.add(new Entry(key, value, ttl));
    }

    /** Removes and returns the oldest live value, or null. */
    public V take() {
        prune();
        return entries.isEmpty() ? null : entries.remove(0).value;
    }

    public final class Entry {
        public final K key;
        public final V value;
        final long expiresAt;

        public Entry(K key, V value, long ttl) {
            this.key = key;
            this.value = value;
            // For example, an entry put at 1000 with ttl 500 expires at 1500.
            this.expiresAt = System.currentTimeMillis() + ttl;
        }
    }
}
