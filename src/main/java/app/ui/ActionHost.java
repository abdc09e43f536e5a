package app.ui;

/**
 * Holds the controller that DispatchTask hands its button event to. The code doesn't give this
 * class; plainest form from its caller.
 */
public class ActionHost {
    public Controller controller;

    /** Takes a button event. */
    public interface Controller {
        void dispatch(ActionButton event);
    }
}
