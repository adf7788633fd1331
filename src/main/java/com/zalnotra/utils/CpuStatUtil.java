/*
 * Measures overall CPU load from the first line of /proc/stat. The previous totals are kept in
 * static fields, so each call reports the share of busy time since the call before it.
 * synchronized keeps concurrent callers from interleaving the read and the update of those totals.
 */
package com.zalnotra.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuStatUtil {

    private static long lastTotal;
    private static long lastIdle;

    /**
     * CPU use in percent since the previous call (since boot on the first), from /proc/stat; 0 when
     * it cannot be read.
     */
    public static synchronized int getUsedPercentValue(Context context) {
        String[] fields;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            fields = reader.readLine().trim().split("\\s+");
        } catch (IOException e) {
            return 0;
        }
        long total = 0;
        // Field 0 is the label; all the others are tick counters, and their sum is the total.
        for (int i = 1; i < fields.length; i++) {
            total += Long.parseLong(fields[i]);
        }
        // Index 4 is the idle counter. For example, 1000 total ticks with 600 of them idle since
        // the last call give (1000 - 600) * 100 / 1000 = 40.
        long idle = Long.parseLong(fields[4]);
        long totalDiff = total - lastTotal;
        long idleDiff = idle - lastIdle;
        lastTotal = total;
        lastIdle = idle;
        // A zero or negative difference, as with two calls within one tick, returns 0 instead of
        // dividing by zero.
        if (totalDiff <= 0) {
            return 0;
        }
        return (int) ((totalDiff - idleDiff) * 100 / totalDiff);
    }
}
