/*
 * Runnable that hides its popup by calling show(false) when run.
 */
package app.ui;

public final class DialogCloser
        implements Runnable {
    public final Popup dialog;

    public DialogCloser(Popup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.show(false);
    }
}
