package app.ui;

/** A time and a flag, the base of ElapsedTimer. The code doesn't give this class; plainest form from its subclass. */
public class TimerBase {
    public final long time;
    public final boolean flag;

    public TimerBase(long time, boolean flag) {
        this.time = time;
        this.flag = flag;
    }
}
