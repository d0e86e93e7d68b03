/*
 * Factory methods for HashMaps: one with the default capacity and one sized from an expected
 * number of entries.
 */
package com.belvalin.android.module.entity;

import java.util.HashMap;

/**
 * HashMap 工厂：按预计条目数定容量，放满也不扩容
 */

public class Maps {

    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize() {
        return new HashMap<>();
    }

    /**
     * Example: expectedSize 12 gives 12 / 0.75 + 1 = 17, which HashMap rounds up to 32 buckets
     * with threshold 24, so 12 entries never cause a resize.
     */
    public static <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        // 默认负载因子 0.75：容量 ≥ expectedSize / 0.75 时不会 rehash
        return new HashMap<>((int) (expectedSize / 0.75f) + 1);
    }
}
