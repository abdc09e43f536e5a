package app.ui;

// Runnable that calls ActionValidator.alignSpriteSlot with its captured loader and callback.
public final class AsyncLoadTask implements Runnable {
    public final ActionValidator loader;
    public final Event3 callback;

    public AsyncLoadTask(ActionValidator loader, Event3 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Hands the captured loader and callback to alignSpriteSlot when run.
        ActionValidator.alignSpriteSlot(this.loader, this.callback);
    }
}
