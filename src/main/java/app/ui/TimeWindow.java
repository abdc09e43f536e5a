/*
 * Pairs a Schedule with start and end times in epoch seconds; isActive truncates the current time
 * to whole seconds and tests a half-open range that includes the start and excludes the end.
 */
package app.ui;

/**
 * 时间函数对象，记录时间范围
 * Time function object, record the time range 
 * 
 */
public final class TimeWindow {
    public final int endTime;
    public final int startTime;
    public final Schedule schedule;

    public TimeWindow(Schedule schedule, int startTime, int endTime) {
        this.schedule = schedule;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isActive() {
        int now = (int) (System.currentTimeMillis() / 1000L);
        return now < this.endTime && now >= this.startTime;
    }
}
