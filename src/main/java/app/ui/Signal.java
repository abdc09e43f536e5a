package app.ui;

/**
 * A timer's start or end signal (TimerState.startSignal / endSignal). The code doesn't give this
 * class's own behaviour: nothing raises, waits on or reads either signal, so it holds nothing.
 */
public final class Signal {
}
