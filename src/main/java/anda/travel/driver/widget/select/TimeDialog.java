/*
 * Builds a list of 72 hourly TimeVO values, shows them as single-choice items of an AlertDialog
 * and hands the tapped one to the listener. setStartTime and setSelectTime must be called before
 * create, which reads them once. dismiss does nothing until create has run.
 */
package anda.travel.driver.widget.select;

import anda.travel.driver.module.vo.TimeVO;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a whole hour within the next three days, after the start time when one is given.
 */
public class TimeDialog {

    public interface OnTimeSelectListener {
        void onSelect(TimeDialog dialog, TimeVO time);
    }

    /**
     * Three days of hourly entries.
     */
    private static final int HOURS = 72;

    private final Context context;
    private final OnTimeSelectListener listener;
    private TimeVO startTime;
    private TimeVO selectTime;
    private AlertDialog dialog;

    public TimeDialog(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only hours after this one are offered.
     */
    public TimeDialog setStartTime(TimeVO startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * The hour chosen before, marked in the list.
     */
    public TimeDialog setSelectTime(TimeVO selectTime) {
        this.selectTime = selectTime;
        return this;
    }

    public AlertDialog create() {
        // One hour after the TimeVO made from now, or, with a start time, one hour after that if
        // it is later. Example: if now's value is T and the start time is T plus five hours, the
        // list begins at T plus six hours and ends 71 hours after that.
        long first = TimeVO.createFrom(System.currentTimeMillis()).timeStamp + 3600000L;
        if (startTime != null) {
            first = Math.max(first, startTime.timeStamp + 3600000L);
        }
        List<TimeVO> hours = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (long time = first; hours.size() < HOURS; time += 3600000L) {
            TimeVO vo = TimeVO.createFrom(time);
            // Only an exact timestamp match marks an entry; with no match, checked stays -1 and no
            // item is shown as chosen.
            if (selectTime != null && vo.timeStamp == selectTime.timeStamp) {
                checked = hours.size();
            }
            hours.add(vo);
            names.add(vo.getStrTime());
        }
        // Kept so dismiss can reach it; a second create replaces it. A tap reports the entry but
        // doesn't close the dialog, and the listener gets this TimeDialog so it can call dismiss.
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(names.toArray(new String[0]), checked,
                        (d, which) -> listener.onSelect(this, hours.get(which)))
                .create();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
