/*
 * Plain mutable timer record holding the last time stamp, a pause flag, and start and end signals.
 */
package app.ui;

public final class TimerState {
    public long lastTime = 0L;
    public boolean paused = false;
    public final Signal startSignal = new Signal();
    public final Signal endSignal = new Signal();
}
