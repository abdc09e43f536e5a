package app.ui;

/** The action type ActionRunnable is built with. The code doesn't give it; plainest form from its caller. */
public interface PerformableAction extends Performable {
}
