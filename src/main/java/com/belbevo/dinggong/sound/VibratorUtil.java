/*
 * Drives the device vibrator with on/off patterns. vibrator builds a pattern of equal 500 ms
 * pauses and buzzes. The last Vibrator used is kept so that cancel can stop it.
 */
package com.belbevo.dinggong.sound;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

/**
 * 此类用于震动控制
 */
public class VibratorUtil {

    private static Vibrator mVib;

    /**
     * @param pattern 震动的模式，数组中数字的含义依次是（静止的时长，震动时长，静止时长，震动时长。。。。）时长的单位是毫秒
     * @param repeat  是否重复震动。如果是true，数组将会不停的循环。
     *                start an vibration 开始震动
     */
    public static void vibrate(final Context context, long[] pattern,
                               boolean repeat) {
        mVib = (Vibrator) context
                .getSystemService(Context.VIBRATOR_SERVICE);
        boolean hasVibrator = true;
        // hasVibrator exists only from API 11, so older devices are assumed to have a vibrator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            hasVibrator = mVib.hasVibrator();
        }

        if (hasVibrator) {
            // Repeat index 1 loops from the first buzz and skips the opening pause; -1 plays the
            // pattern once.
            mVib.vibrate(pattern, repeat ? 1 : -1);
        }


    }

    /**
     * cancel the vibration 停止震动
     */
    public static void cancel() {
        if (mVib != null) {
            mVib.cancel();
        }
    }

    /**
     * 震动一次
     */
    public static void vibratorOnce(Context context) {
        vibrator(context, 1);
    }

    /**
     * 震动 number 次数
     */
    public static void vibrator(Context context, int number) {
        if (number <= 0) {
            return;
        }

        cancel();

        // Two entries per buzz, each 500 ms: number 2 gives pause, buzz, pause, buzz, about 2
        // seconds in all.
        long[] pattern = new long[number * 2];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = 500;
        }

        // 震动
        vibrate(context, pattern, false);
    }
}
