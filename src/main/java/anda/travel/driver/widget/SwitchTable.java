/*
 * Keeps one Calendar that the previous and next buttons move by a month or a week, depending on
 * mode. The period is shown in the date view and reported to the DateListener. Month and week
 * steps move the same calendar, so a month chosen after stepping weeks starts from wherever the
 * weeks left it. The total view is only handed out; the caller fills it.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The period of the bills: a week (mode 0) or a month (mode 1, the first), stepped back and forth, with the
 * period's total in the total view. A month is reported as one date (yyyy-MM), a week as its
 * first and last day (yyyy-MM-dd).
 */
public class SwitchTable extends LinearLayout {

    public interface DateListener {
        void onSingleDateSelected(TextView textView, String date);

        void onDateRangeSelected(TextView textView, String startDate, String endDate);
    }

    private static final String MONTH = "yyyy-MM";
    private static final String DAY = "yyyy-MM-dd";

    private final TextView dateView;
    private final TextView totalView;
    /**
     * Starts at the current time and is the only state the steps change.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int mode = 1;
    private DateListener listener;

    public SwitchTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_switch_table, this);
        dateView = findViewById(R.id.tv_date);
        totalView = findViewById(R.id.tv_total);
        findViewById(R.id.tv_previous).setOnClickListener(v -> step(-1));
        findViewById(R.id.tv_next).setOnClickListener(v -> step(1));
        // The first month is shown but not reported; a listener learns of a period only after a
        // step or setMode.
        dateView.setText(getMonth());
    }

    public void setDateListener(DateListener listener) {
        this.listener = listener;
    }

    public TextView getTotalView() {
        return totalView;
    }

    /**
     * The month shown.
     */
    public String getMonth() {
        return format(MONTH, calendar);
    }

    /**
     * Steps by zero, so the current period is shown and reported in the new mode; any mode other
     * than 1 means weeks.
     */
    public void setMode(int mode) {
        this.mode = mode;
        step(0);
    }

    private void step(int direction) {
        if (mode == 1) {
            calendar.add(Calendar.MONTH, direction);
            dateView.setText(getMonth());
            if (listener != null) {
                listener.onSingleDateSelected(dateView, getMonth());
            }
        } else {
            // A week step moves the calendar seven days; the range shown is the calendar week that
            // contains the new date.
            calendar.add(Calendar.WEEK_OF_YEAR, direction);
            Calendar first = (Calendar) calendar.clone();
            // The first day follows the default locale's first day of the week. Example: for a
            // Wednesday with Monday first, the range runs from that Monday to the Sunday six days
            // later.
            first.set(Calendar.DAY_OF_WEEK, first.getFirstDayOfWeek());
            Calendar last = (Calendar) first.clone();
            last.add(Calendar.DATE, 6);
            dateView.setText(format(DAY, first) + " ~ " + format(DAY, last));
            if (listener != null) {
                listener.onDateRangeSelected(dateView, format(DAY, first), format(DAY, last));
            }
        }
    }

    /**
     * Locale.CHINA fixes the digits and separators whatever the device language.
     */
    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
