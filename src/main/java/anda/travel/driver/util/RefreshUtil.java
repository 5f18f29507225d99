/*
 * Keeps one static refreshing flag that every caller in the process shares; it stays false until
 * setRefreshing changes it.
 */
package anda.travel.driver.util;

/**
 * 刷新
 */

public class RefreshUtil {
    private static boolean refreshing = false; //正在刷新

    public static void setRefreshing(boolean refreshing) {
        RefreshUtil.refreshing = refreshing;
    }

    public static boolean isRefreshing() {
        return refreshing;
    }
}
