/*
 * Static text helpers for the navigation display.
 */
package com.belbevo.dinggong.utils;

import java.text.DecimalFormat;

/**
 * Navigation texts.
 */
public class NaviUtil {
    /**
     * A distance for the next-turn panel: under 1000 m in metres ("800米"), else in kilometres
     * with one decimal ("1.2公里").
     */
    public static String formatKM(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        // The "#.#" pattern drops a trailing zero and rounds half-even: 2000 m gives 2, and 1250 m
        // gives 1.2.
        return new DecimalFormat("#.#").format(metres / 1000.0) + "公里";
    }
}
