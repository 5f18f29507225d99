package anda.travel.driver.sound;

import android.content.Context;
import android.os.Vibrator;

/**
 * 此类用于震动控制
 */
public class VibratorUtil {

    /**
     * Vibrates the given number of times: 500 ms pause, 500 ms buzz each.
     */
    public static void vibrate(Context context, int times) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (times <= 0 || vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // Two entries per repetition, so times 3 gives six 500 ms values: wait, buzz, wait, buzz,
        // wait, buzz. The repeat index -1 plays the pattern once.
        long[] pattern = new long[times * 2];
        java.util.Arrays.fill(pattern, 500);
        vibrator.vibrate(pattern, -1);
    }
}
