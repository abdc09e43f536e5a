package app.ui;

// Registers a state listener on the host the first time it is queried; never allows the merge.
public final class OnceRequester extends TileBehavior {
    public final Sprite host;
    public boolean requested;

    public OnceRequester(Sprite host) {
        this.host = host;
        this.requested = false;
    }

    @Override
    public final boolean canMergeInto(Event3 a, Event3 b, Entity2 item, byte dir) {
        // Registers only once per instance, however often this is queried.
        if (!this.requested) {
            this.host.play(1, false, new StateListener(this));
            this.requested = true;
        }
        // Always refuses the merge, including on the call that registers the listener.
        return false;
    }
}
