package app.ui;

/** An action that ClosureRunner runs. The code doesn't give this type; plainest form from its caller. */
public interface ScheduledAction {
    void perform();
}
