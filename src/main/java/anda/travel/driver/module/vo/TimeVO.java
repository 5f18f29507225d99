/*
 * Cuts a moment down to its hour in the device's default time zone. It keeps both the calendar
 * parts and the cut-down epoch time, so the same value can be shown with getStrTime and compared
 * or sent as timeStamp.
 */
package anda.travel.driver.module.vo;

import java.util.Calendar;

/**
 * A whole hour of a day: the time of an appointment window.
 */
public class TimeVO {
    public int year;
    // 1-12
    public int month;
    public int day;
    public int hour;
    public long timeStamp;

    /**
     * The hour the moment falls in; null for none.
     */
    public static TimeVO createFrom(Long time) {
        if (time == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Minutes, seconds and milliseconds are zeroed, so 14:37:12 becomes 14:00:00 and timeStamp
        // matches that hour.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        TimeVO vo = new TimeVO();
        vo.year = calendar.get(Calendar.YEAR);
        vo.month = calendar.get(Calendar.MONTH) + 1;
        vo.day = calendar.get(Calendar.DAY_OF_MONTH);
        vo.hour = calendar.get(Calendar.HOUR_OF_DAY);
        vo.timeStamp = calendar.getTimeInMillis();
        return vo;
    }

    /**
     * e.g. "5月6日 14:00".
     */
    public String getStrTime() {
        return month + "月" + day + "日 " + (hour < 10 ? "0" : "") + hour + ":00";
    }
}
