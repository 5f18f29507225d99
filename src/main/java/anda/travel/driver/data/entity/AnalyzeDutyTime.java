/*
 * DutyRepository changes these public fields in place; startTime and duration are milliseconds
 * taken from System.currentTimeMillis.
 */
package anda.travel.driver.data.entity;

/**
 * 出车时长记录：是否出车、当前状态的开始时间、累计出车时长（毫秒）
 */
public class AnalyzeDutyTime {
    public boolean onDuty;
    public long startTime;
    public long duration;

    public AnalyzeDutyTime(boolean onDuty, long startTime, long duration) {
        this.onDuty = onDuty;
        this.startTime = startTime;
        this.duration = duration;
    }
}
