package app.ui;

/**
 * Callback of a scheduled action: type is the event that fired (ActionState.BEGIN, START, END or
 * COMPLETE) and state the action that fired it.
 */
public interface ScheduledMidTickListener {
    void onChange(int type, ActionState state);
}
