/*
 * Dialog handler whose show methods ignore every argument and never run the given callbacks.
 * install puts a new instance in GameGlobals.sceneState, so later dialog requests made through it
 * show nothing.
 */
package app.ui;

public final class NoOpScheduler extends MessageDialogs {
    @Override
    public final void showDialog(final String title, final String message, final DialogStyle callback, final Runnable onComplete, final boolean closeAfter) {
    }

    @Override
    public final void showConfirm(final String title, final String message, final DialogStyle callback, final Runnable onConfirm, final Runnable onCancel, final boolean closeAfter) {
    }

    public static void install() {
        GameGlobals.sceneState = new NoOpScheduler();
    }
}
