/*
 * Formats a byte count as B, K or M with one decimal.
 */
package anda.travel.utils;

import java.util.Locale;

/**
 * A size in bytes as people read it.
 */
public class SizeUtils {

    /**
     * e.g. 512 gives "512B", 1536 gives "1.5K", 3 * 1024 * 1024 gives "3.0M".
     */
    public static String formatSize(long bytes) {
        // Any negative size also lands here, as in "-5B"; 1023 gives "1023B" and 1024 gives
        // "1.0K".
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.1fK", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024.0 * 1024));
    }
}
