package app.ui;

/**
 * Finishes when the source completes and cannot be cancelled. flipped selects NIGHT instead of
 * BRIDGE.
 */
public final class StateProvider extends Action2 {

    public final ProgressSource source;
    public final boolean flipped;
    
    public StateProvider(final ProgressSource p, final boolean flipped) {
        this.source = p;
        this.flipped = flipped;
    }

    @Override
    public final boolean isFinished() {
        return this.source.isComplete();
    }

    @Override
    public final void reset() {
    }

    @Override
    public final MenuState getState() {
        return this.flipped ? MenuState.NIGHT : MenuState.BRIDGE;
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
