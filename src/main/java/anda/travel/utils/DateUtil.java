/*
 * Date and time helpers built on SimpleDateFormat and Calendar, using the device's default locale
 * and time zone. They cover pattern constants, plain and exception-absorbing format and parse
 * wrappers, field extraction, and relative labels that compare a timestamp with the current day.
 * Each method builds its own formatter or Calendar, so calls share no state.
 */
package anda.travel.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期
 */
public final class DateUtil {
    // ------------------------------------
    // 时间日期格式
    public static final String
            FORMAT_DATE = "yyyy-MM-dd"
            , FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
            , FORMAT_TIME = "HH:mm:ss";//24h

    public static final String FORMAT_MONTH_DAY_YEAR_12H = "hh:mm M月d日 yyyy";//12h

    // ------------------------------------
    public static final String FORMAT_CN_DATETIME_SECONDS = "yyyy年M月d日 HH:mm:ss";
    public static final String FORMAT_CN_DATETIME = "yyyy年M月d日 HH:mm";//24h
    public static final String FORMAT_CN_DATE = "yyyy年M月d日";
    public static final String FORMAT_CN_DATE_SHORT_YEAR = "yy年M月d日";
    public static final String FORMAT_CN_MONTH_DAY = "M月d日";

    /**
     * 日期格式化
     *
     * @param date
     * @param pattern 格式
     * @return
     * @throws Exception
     */
    public static String format(Date date, String pattern) throws Exception {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; an
        // invalid pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 解析date字符串
     *
     * @param date
     * @param pattern 格式
     * @return
     * @throws Exception
     */
    public static Date parse(String date, String pattern) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // Parsing starts at the beginning of the string and may ignore trailing text; a string
        // that does not match throws ParseException.
        return formatter.parse(date);
    }

    /**
     * 格式化
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String format(long date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // The long is epoch milliseconds.
        return formatter.format(new Date(date));
    }

    /**
     * 格式化
     *
     * @param date    Date类型
     * @param pattern parttern
     * @return
     */
    public static String formatSafe(Date date, String pattern) {
        SimpleDateFormat formatter = null;
        String result = null;
        try {
            formatter = new SimpleDateFormat(pattern);
            result = formatter.format(date);
        } catch (Exception e) {
            // Any failure, such as an invalid pattern or a null date, is printed and yields null
            // instead of throwing.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 安全转换
     *
     * @param date    date字符串
     * @param pattern String类型
     * @return
     */
    public static Date parseSafe(String date, String pattern) {
        SimpleDateFormat formatter = null;
        Date result = null;
        try {
            formatter = new SimpleDateFormat(pattern);
            result = formatter.parse(date);
        } catch (ParseException e) {
            // Only ParseException is absorbed, giving null; an invalid pattern still throws
            // IllegalArgumentException out of this method.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Date转年份
     *
     * @param d
     * @return
     */
    public static int getYear(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        return instance.get(Calendar.YEAR);
    }

    /**
     * Date转月份
     *
     * @param d
     * @return
     */
    public static int getMonth(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        // Calendar.MONTH is zero-based, so January gives 0 and the +1 makes it 1.
        return instance.get(Calendar.MONTH) + 1;
    }

    /**
     * Date转日
     *
     * @param d
     * @return
     */
    public static int getDayOfMonth(Date d) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(d);
        return instance.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 格式化相对日期, 相对于今天
     * 如：今天/昨天/前天/将来某一天/yyyy-MM-dd
     *
     * @param d
     * @return
     */
    public static String formatRelativeDay(Long d) {
        Calendar now = Calendar.getInstance();

        Calendar time = Calendar.getInstance();
        // Start of the current day; the windows below are measured from it in whole days.
        time.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long today = time.getTimeInMillis();
        String formatedDay = null;
        // d must not be null, since it is unboxed. Example with today as that start: today + 3 h
        // gives 今天, today − 5 h gives 昨天, today − 30 h gives 前天, and anything after today + 24 h
        // gives 将来某一天, so tomorrow also counts as a future day.
        if (d >= today && d < today + DateUtils.DAY_IN_MILLIS) {
            formatedDay = "今天";
        } else if (d >= today - DateUtils.DAY_IN_MILLIS && d < today) {
            formatedDay = "昨天";
        } else if (d >= today - 2 * DateUtils.DAY_IN_MILLIS && d < today - DateUtils.DAY_IN_MILLIS) {
            formatedDay = "前天";
        } else if (d > today + DateUtils.DAY_IN_MILLIS) {
            formatedDay = "将来某一天";
        } else {
            // Anything before the day before yesterday falls back to the plain yyyy-MM-dd pattern.
            formatedDay = new SimpleDateFormat(FORMAT_DATE).format(new Date(d));
        }
        return formatedDay;
    }

    /**
     * @param mTime   时间戳
     * @param mNowSec 当前时间戳
     * @return
     */
    private String formatRelativeTime(long mTime, long mNowSec) {
        String mShowTime;
        Calendar ca = Calendar.getInstance();
        // Both arguments are in seconds, so the current time is multiplied by 1000 for the
        // Calendar and the resulting midnight is divided back into seconds.
        ca.setTimeInMillis(mNowSec * 1000);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        long dayTimeSec = ca.getTimeInMillis() / 1000;
        // Same day: up to 60 s gives 1分钟前, up to an hour gives whole minutes (150 s gives 2分钟前),
        // and anything older shows 今天 with the clock time.
        if (mTime >= dayTimeSec) {
            long minSec = mNowSec - mTime;
            if (minSec <= 60) {
                mShowTime = "1分钟前";
            } else if (minSec <= 3600) {
                long min = minSec / 60;
                if (min <= 0) {
                    min = 1;
                }
                mShowTime = min + "分钟前";
            } else {
                mShowTime = (new SimpleDateFormat("今天 HH:mm")).format(new Date(mTime * 1000));
                // Removes the hour's leading zero, so 今天 09:05 becomes 今天 9:05.
                if (!TextUtils.isEmpty(mShowTime) && mShowTime.contains(" 0")) {
                    mShowTime = mShowTime.replace(" 0", " ");
                }
            }
        } else if (mTime < dayTimeSec && mTime > dayTimeSec - 86400L) {
            // Yesterday is the 86,400 seconds before midnight, and the next branch covers the day
            // before that.
            mShowTime = (new SimpleDateFormat("昨天 HH:mm")).format(new Date(mTime * 1000));
            if (!TextUtils.isEmpty(mShowTime) && mShowTime.contains(" 0")) {
                mShowTime = mShowTime.replace(" 0", " ");
            }
        } else if (mTime < dayTimeSec - 86400L && mTime > dayTimeSec - 86400L * 2) {
            mShowTime = (new SimpleDateFormat("前天 HH:mm")).format(new Date(mTime * 1000));
            if (!TextUtils.isEmpty(mShowTime) && mShowTime.contains(" 0")) {
                mShowTime = mShowTime.replace(" 0", " ");
            }
        } else {
            // Anything older shows the full date and time, with the same leading-zero removal.
            mShowTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(mTime * 1000));
            if (!TextUtils.isEmpty(mShowTime) && mShowTime.contains(" 0")) {
                mShowTime = mShowTime.replace(" 0", " ");
            }
        }
        return mShowTime;
    }

    /**
     * 格式化相对日期+时间
     *
     * @param time 时间戳
     * @return
     */
    public static String formatRelativeDayTime(long time) {
        // 得到时间,日期时分秒
        Date date = new Date(time);
        // 获取时差
        int rawOffset = Calendar.getInstance().getTimeZone().getRawOffset();

        // 当前时间
        long curTime = System.currentTimeMillis();

        // 当前日期的天数
        long curDay = (curTime + rawOffset) / DateUtils.DAY_IN_MILLIS;

        // 根据天数差计算，0表示同一天
        long intervalDay = (time + rawOffset) / DateUtils.DAY_IN_MILLIS - curDay;

        // Days are counted by dividing local-time milliseconds by DAY_IN_MILLIS, where local time
        // adds the raw offset without daylight saving. Example at UTC+8 (offset 28,800,000): a
        // time at 23:30 and now at 10:00 on the same local day share one day index, so intervalDay
        // is 0 and the result is 今天23:30.
        if (0 == intervalDay) return "今天" + DateUtil.formatSafe(date, "HH:mm");

        if (1 == intervalDay) return "明天" + DateUtil.formatSafe(date, "HH:mm");

        if (2 == intervalDay) return "后天" + DateUtil.formatSafe(date, "HH:mm");

        // Past days, and days more than two ahead, show month and day without a relative word.
        return DateUtil.formatSafe(date, "MM月dd日HH:mm");
    }


    /**
     * 获取日期的星期
     *
     * @param date
     * @return
     */
    public static String getWeekday(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六",};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array, which starts with Sunday.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0)
            index = 0;
        return weekDays[index];
    }

    /**
     * 获取日期的星期
     *
     * @param dt
     * @return
     */
    public static String getWeekday(long dt) {
        Date date = new Date(dt);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四",
                "星期五", "星期六",};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same mapping as getWeekday(Date), applied to epoch milliseconds.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0)
            index = 0;
        return weekDays[index];
    }

    /**
     * 格式化时间并添加星期
     */
    public static String formatWithWeekday(long dt) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(dt);
        String formatTime = formatter.format(date);
        String weekDay = getWeekday(date);
        // The result is yyyy-MM-dd HH:mm:ss followed by a space and the weekday name.
        return formatTime + " " + weekDay;
    }


}
