package app.ui;

public final class StateProvider extends Action2 {

    public final ProgressSource source;
    public final boolean flipped;
    
    /**
     * A true value for flipped makes getPhase report NIGHT; false reports BRIDGE.
     */
    public StateProvider(final ProgressSource p, final boolean flipped) {
        this.source = p;
        this.flipped = flipped;
    }

    @Override
    public final boolean isFinished() {
        // The action is finished exactly when its progress source reports completion, and it never
        // aborts.
        return this.source.isComplete();
    }

    @Override
    public final void start() {
    }

    @Override
    public final Kind3 getPhase() {
        return this.flipped ? Kind3.NIGHT : Kind3.BRIDGE;
    }

    @Override
    public final boolean isAborted() {
        return false;
    }
}
