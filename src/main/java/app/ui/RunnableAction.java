/*
 * Action that runs a wrapped Runnable when applied, ignoring the controller.
 */
package app.ui;

public final class RunnableAction extends Base {

    public final Runnable action;

    public RunnableAction(Runnable action) {
        this.action = action;
    }

    @Override
    public final void apply(MoveController mc) {
        this.action.run();
    }
}
