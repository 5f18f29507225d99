/*
 * Pixel-level bitmap helpers that build a new ARGB_8888 bitmap rather than changing the source.
 */
package com.belbevo.dinggong.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtil {
    /**
     * A copy of the bitmap whose alpha is scaled to percent (0 fully transparent, 100 unchanged).
     */
    public static Bitmap getTransparentBitmap(Bitmap source, int percent) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] argb = new int[width * height];
        source.getPixels(argb, 0, width, 0, 0, width, height);
        for (int i = 0; i < argb.length; i++) {
            // The >>> 24 shift takes the alpha byte without sign extension. An opaque pixel at 40
            // percent gets 255 * 40 / 100 = 102.
            int alpha = (argb[i] >>> 24) * percent / 100;
            argb[i] = (alpha << 24) | (argb[i] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }
}
