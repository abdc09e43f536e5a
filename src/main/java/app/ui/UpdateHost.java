package app.ui;

/**
 * A widget that ThrottledTask refreshes: it counts its updates (counter), and the task runs
 * refreshView once five or more were counted, then starts the count again. The code gives only
 * these two members.
 */
public abstract class UpdateHost extends Widget3 {
    public final UpdateCounter counter = new UpdateCounter();

    public abstract void refreshView(boolean animate);
}
