/*
 * Rejects a click with the same key as the last accepted one within the interval. State is static
 * and shared app-wide. Example: key 5 at 0 ms is accepted, at 600 ms rejected, at 1200 ms
 * accepted.
 */
package com.valletix.sports.utils;

/**
 * 屏蔽连续点击的工具类
 */
public class RepeatClickFilter {
    private static long lastClickTime;
    private static long minIntervalMs = 1000; // 间隔毫秒数
    private static int lastKey = -1;

    public static boolean isRepeatClick() {
        return isRepeatClick(-1, minIntervalMs);
    }

    public static boolean isRepeatClick(int key) {
        return isRepeatClick(key, minIntervalMs);
    }

    public static boolean isRepeatClick(int key, long intervalMs) {
        long currentClickTime = System.currentTimeMillis();
        long clickInterval = currentClickTime - lastClickTime;
        // Rejected clicks leave lastClickTime unchanged, so the window counts from the last
        // accepted click.
        if (lastKey == key && clickInterval < intervalMs && lastClickTime > 0) {
            return true;
        }
        lastClickTime = currentClickTime;
        lastKey = key;
        return false;
    }
}
