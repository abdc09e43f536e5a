/*
 * When run, requests input focus for the layout of the given message box.
 */
package app.ui;

public final class ResourceReloadTask implements Runnable {
    public final MessageBox box;

    public ResourceReloadTask(MessageBox box) {
        this.box = box;
    }

    @Override
    public final void run() {
        FocusManager2.requestFocus(this.box.layout);
    }
}
