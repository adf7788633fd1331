/*
 * Keeps a concurrent map from a name to an AtomicInteger counter in a lazily created singleton.
 * getCount and decrementCount treat an empty or unknown name as zero, and clearCount drops an
 * entry. DLService keys it by the concrete service class name.
 */
package com.obdera.dlconfig.dlutil;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceCounter {
    private static volatile ServiceCounter instance;

    public static ServiceCounter getInstance() {
        if (instance == null)
            synchronized (ServiceCounter.class) {
                if (instance == null)
                    instance = new ServiceCounter();
            }
        return instance;
    }

    private ServiceCounter() {
    }

    private ConcurrentHashMap<String, AtomicInteger> countMap = new ConcurrentHashMap<>();
    private AtomicInteger defaultCount = new AtomicInteger();

    public int decrementCount(String name) {
        if (TextUtils.isEmpty(name)) return 0;
        int count = 0;
        AtomicInteger atomicInteger = countMap.get(name);
        // Returns the value after decrementing, so an entry at 1 yields 0; a missing entry is not
        // created and yields 0.
        if (atomicInteger != null) count = atomicInteger.decrementAndGet();
        return count;
    }

    public int getCount(String name) {
        if (TextUtils.isEmpty(name)) return 0;
        int count = 0;
        // Map.getOrDefault is available on Android only from API 24 (N), so older versions do the
        // null check by hand. defaultCount is never changed here, so both paths give 0 for a
        // missing name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            count = countMap.getOrDefault(name, defaultCount).get();
        } else {
            AtomicInteger atomicInteger = countMap.get(name);
            if (atomicInteger != null) count = atomicInteger.get();
        }
        return count;
    }

    public void clearCount(@Nullable String name) {
        if (TextUtils.isEmpty(name)) return;
        countMap.remove(name);
    }
}
