/*
 * Works out whether the app is visible to the user. getAppState checks the screen through
 * PowerManager first, then this app's process importance through ActivityManager, and returns a
 * code that getStateName turns into a display label.
 */
package anda.travel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.util.List;

/**
 * app前后台状态
 */

public class BackgroundUtil {

    /**
     * Finds the running process whose name equals the package name and reports foreground only
     * when its importance is exactly IMPORTANCE_FOREGROUND; a visible but not foreground process
     * counts as background.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // When no running process matches the package name, the app is treated as foreground.
        return true;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // isInteractive exists from API 20 (KITKAT_WATCH); older devices fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            return pm.isInteractive();
        else
            return pm.isScreenOn();
    }

    /**
     * 获取app状态
     */
    public static int getAppState(Context context) {

        // Screen state is checked first, so an off screen always gives 3, whatever
        // isAppInForeground says. 1 is the foreground and 2 the background, as in getStateName.
        if (!isScreenOn(context)) {
            return 3;
        } else if (isAppInForeground(context)) {
            return 1;
        } else {
            return 2;
        }

    }


    /**
     * 获取状态的名称
     *
     * @param state 状态
     */
    public static String getStateName(int state) {
        String stateName;
        switch (state) {
            case 1:
                stateName = "前台";
                break;
            case 2:
                stateName = "后台";
                break;
            case 3:
                stateName = "锁屏";
                break;
            // Any code other than 1, 2 or 3 is labelled as unknown.
            default:
                stateName = "未知";
                break;
        }
        return stateName;
    }
}
