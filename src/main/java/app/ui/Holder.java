package app.ui;

/**
 * Holds one Anchor reference fixed at construction.
 */
public final class Holder {
    public final Anchor delegate;

    public Holder(Anchor delegate) {
        this.delegate = delegate;
    }

    /** GameConstants' shared instance holds no Anchor. */
    public Holder() {
        this(null);
    }
}
