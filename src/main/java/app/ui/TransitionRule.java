package app.ui;

import java.io.Serializable;

/**
 * A rule describing when a DST transition happens. Depending on the type of
 * transition the object is created with
 * TransitionRule(int, int, int, int) for absolute transitions,
 * TransitionRule(int, int, int, int, int) for a weekday in a given week of the month, and
 * TransitionRule(int, int, int, int, int, boolean) for a weekday on or before/after a given day.
 *
 * 某个转换的时间规则
 */
public final class TransitionRule implements Serializable {

    /**
     * Fixed so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 2183055795738051443L;

    //星期
    public static final String[] WEEKDAY_NAMES = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    //月份
    public static final String[] MONTH_NAMES = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};


    /**
     * 0 is an absolute date, 1 is a weekday in a given week, 2 is a weekday on or after
     * dayOfMonth, and 3 is a weekday on or before dayOfMonth.
     */
    public final int mode; //转换模式

    public final int month; //月份 0 - 11

    public final int dayOfMonth; //一月中的某天  1 - 31

    //星期 0 -7 0 表示绝对转换日期, 否则 1 - 星期天
    public final int dayOfWeek;

    //weekOfMonth: 一月中的第几个星期
    public final int weekOfMonth;

    //TIME_TYPE_WALL 0, TIME_TYPE_STANDARD 1, TIME_TYPE_UTC 2
    public final int timeType;

    //一天的毫秒数 0 - 86399999 = ((23 * 60 + 59) * 60 + 59) * 1000 + 999
    public final int timeOfDay;

    /**
     * Construct an instance for an absolute transition.
     *
     * @param month      a month, using our 0-based indexing scheme (0..11)
     * @param dayOfMonth a day of the month (1..31)
     * @param timeOfDay  the time of the day in milliseconds since midnight
     * @param timeType   the type of the time specified by <code>timeOfDay</code>
     */
    public TransitionRule(int month, int dayOfMonth, int timeOfDay, int timeType) {
        // Unused fields are set to 0, so each mode reads only its own fields.
        mode = 0;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.timeOfDay = timeOfDay;
        this.timeType = timeType;
        dayOfWeek = 0;
        weekOfMonth = 0;
    }

    /**
     * Construct an instance for a transition on a weekday of a given week.
     *
     * @param month       a month, using our 0-based indexing scheme
     * @param weekOfMonth the number of the week in the month
     * @param dayOfWeek   the day of the week (1..7)
     * @param timeOfDay   the time of the day in milliseconds since midnight
     * @param timeType    the type of the time specified by <code>timeOfDay</code>
     */
    public TransitionRule(int month, int weekOfMonth, int dayOfWeek, int timeOfDay, int timeType) {
        mode = 1;
        this.month = month;
        this.weekOfMonth = weekOfMonth;
        this.dayOfWeek = dayOfWeek;
        this.timeOfDay = timeOfDay;
        this.timeType = timeType;
        dayOfMonth = 0;
    }

    /**
     * Construct an instance for a transition on a weekday on or after
     * (<code>after</code> true) or on or before the given day of the month.
     *
     * @param month      a month, using our 0-based indexing scheme
     * @param dayOfMonth a day of the month (1..31)
     * @param dayOfWeek  the day of the week (1..7)
     * @param timeOfDay  the time of the day in milliseconds since midnight
     * @param timeType   the type of the time specified by <code>timeOfDay</code>
     * @param after      whether the weekday lies on or after the day of the month
     */
    public TransitionRule(int month, int dayOfMonth, int dayOfWeek, int timeOfDay, int timeType, boolean after) {
        // The boolean picks between the two relative modes; true means on or after.
        mode = after ? 2 : 3;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.dayOfWeek = dayOfWeek;
        this.timeOfDay = timeOfDay;
        this.timeType = timeType;
        weekOfMonth = 0;
    }

    @Override
    public final String toString() {
        String type;
        String date = null;
        // Only modes 0..3 set date; any other mode leaves it null and prints as "null".
        switch (mode) {
            case 0: {
                date = Integer.toString(dayOfMonth);
                break;
            }
            case 1: {
                // For example, week 2 and dayOfWeek 1 print "2Sun".
                date = Integer.toString(weekOfMonth) + WEEKDAY_NAMES[dayOfWeek];
                break;
            }
            case 2: {
                date = WEEKDAY_NAMES[dayOfWeek] + ">=" + Integer.toString(dayOfMonth);
                break;
            }
            case 3: {
                date = WEEKDAY_NAMES[dayOfWeek] + "<=" + Integer.toString(dayOfMonth);
                break;
            }
        }
        // Any timeType outside 0..2 leaves type null, which prints as "(null)".
        switch (timeType) {
            case 0: {
                type = "WALL";
                break;
            }
            case 1: {
                type = "STD";
                break;
            }
            case 2: {
                type = "UTC";
                break;
            }
            default: {
                type = null;
                break;
            }
        }
        // Splits milliseconds into h:mm:ss.mmm; for example 7200000 gives 2:00:00.000.
        int m = timeOfDay;
        int ms = m % 1000;
        m /= 1000;
        int s = m % 60;
        m /= 60;
        int min = m % 60;
        int h = m / 60;

        StringBuilder sb = new StringBuilder();
        sb.append("month=");
        // month must be 0..11, or the array lookup throws.
        sb.append(MONTH_NAMES[month]);
        sb.append(", date=");
        sb.append(date);
        sb.append(", time=");
        // The hour is not zero-padded, while minutes, seconds and milliseconds are padded digit by
        // digit.
        sb.append(h);
        sb.append(":");
        sb.append(min / 10);
        sb.append(min % 10);
        sb.append(":");
        sb.append(s / 10);
        sb.append(s % 10);
        sb.append(".");
        sb.append(ms / 100);
        sb.append(ms / 10 % 10);
        sb.append(ms % 10);
        sb.append("(");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
