/*
 * Static gate in front of android.util.Log: a single minimum level decides which verbose, debug,
 * info, warn and error calls reach Log, and the overloads without a tag use TAG. Empty or null
 * messages are dropped. setEnabled switches between all and none, and setLevel accepts any
 * threshold.
 */
package anda.travel.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 打印日志
 * 默认打印All
 */
public class Logger {

    // 日志类型（静态变量属于类，所有的实例共享静态变量，可直接通过类名来访问）
    public static final String TAG = "Logger";

    /**
     * 日志开关
     */
    private static final int LEVEL_ALL = 0;//所有都打开
    /**
     * 7 is above Log.ERROR (6), so no level check passes while this is set; LEVEL_ALL (0) is below
     * Log.VERBOSE (2), so every check passes.
     */
    private static final int LEVEL_OFF = 7;//所有都关闭
    /**
     * 日志点开关，最低日志级别变量
     */
    private static int level = LEVEL_ALL;
    /**
     * Android's own priorities, from VERBOSE 2 up to ERROR 6; a call logs when level is at or
     * below its priority.
     */
    private static int LEVEL_VERBOSE = Log.VERBOSE;
    private static int LEVEL_DEBUG = Log.DEBUG;
    private static int LEVEL_INFO = Log.INFO;
    private static int LEVEL_WARN = Log.WARN;
    private static int LEVEL_ERROR = Log.ERROR;

    /**
     * 是否打开日志功能
     *
     * @param enabled
     */
    public static void setEnabled(boolean enabled) {
        if (enabled) {
            level = LEVEL_ALL;//在静态方法中引用静态变量
        } else {
            level = LEVEL_OFF;
        }
    }

    /**
     * 设置打印信息等级
     *
     * @param level 等级
     */
    public static void setLevel(int level) {
        // Expects an android.util.Log priority: setting Log.WARN (5), for example, keeps warn and
        // error and drops verbose, debug and info.
        Logger.level = level;
    }


    /**
     * 几种不同类型的日志
     */

    public static void verbose(String tag, String msg) {
        // TextUtils.isEmpty treats null and an empty string alike, so neither is logged.
        if (level <= LEVEL_VERBOSE && !TextUtils.isEmpty(msg)) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (level <= LEVEL_DEBUG && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (level <= LEVEL_INFO && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (level <= LEVEL_WARN && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= LEVEL_ERROR && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, Throwable ex) {
        if (level <= LEVEL_ERROR && ex != null) {
            // Only the throwable's class and message are logged, not its stack trace; the message
            // may be null.
            Log.e(tag, ex.toString());
        }
    }

    //-----------------------------------------------使用默认TAG打印

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    // -----------------------------------------------打印数字类型的Log
    public static void verbose(Number num) {
        // The number is concatenated after a fixed prefix, so a null Number is logged as the text
        // null.
        verbose(TAG, "Number is :" + num);
    }

    public static void debug(Number num) {
        debug(TAG, "Number is :" + num);
    }

    public static void info(Number num) {
        info(TAG, "Number is :" + num);
    }

    public static void warn(Number num) {
        warn(TAG, "Number is :" + num);
    }

    public static void error(Number num) {
        error(TAG, "Number is :" + num);
    }

    public static void error(Throwable ex) {
        error(TAG, ex);
    }

    public static String defaultTag;

}
