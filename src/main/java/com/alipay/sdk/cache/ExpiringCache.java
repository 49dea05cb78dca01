/*
 * Holds string values in a shared concurrent map, each expiring a fixed time after storage.
 * putCachedValue stamps entries with the current time and a one-day lifetime; getCachedValue
 * returns a value only within that lifetime, evicting stale entries as it reads them.
 */
package com.alipay.sdk.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class  ExpiringCache {

    /**
     * 86,400,000 ms, from 1000*60*60*24, which is one day.
     */
    private static final long defaultTTLMillis = 1000L * 60 * 60 * 24;

    public static final class CacheEntry {
        public String value;
        public long storedAt;
        public long ttlMillis;
    }

    public static final Map<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

    public static String getCachedValue(final String key) {
        if (entries == null) return null;
        final CacheEntry entry = entries.get(key);
        if (entry == null) {
            return null;
        } else {
            boolean expired = (System.currentTimeMillis() - entry.storedAt) >= entry.ttlMillis;

            // Conditional remove evicts only this exact entry, so a value concurrently stored
            // under the key is kept.
            if (expired || entry.value == null) {
                ((ConcurrentHashMap<String, CacheEntry>) entries).remove(key, entry);
                return null;
            }

            return entry.value;
        }
    }

    public static void putCachedValue(final String key, String value) {
        if (value == null) {
            value = "";
        }

        CacheEntry entry = new CacheEntry();
        entry.value = value;
        entry.ttlMillis = defaultTTLMillis;
        entry.storedAt = System.currentTimeMillis();

        entries.put(key, entry);
    }

}
