/*
 * Runnable that calls ActionValidator.alignSpriteSlot with the stored loader and request when run.
 */
package app.ui;

public final class RunnableTask3 implements Runnable {
    public final Event3 request;
    public final ActionValidator loader;

    public RunnableTask3(ActionValidator loader, Event3 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        ActionValidator.alignSpriteSlot(this.loader, this.request);
    }
}
