package app.ui;

/**
 * A registered tile id with the default behaviour (TileBehavior answers every query), kept apart
 * so the id is known to PacketRegistry3.
 */
public final class NoopBehavior extends TileBehavior {
    public final int value;

    public NoopBehavior() {
        this(0);
    }

    public NoopBehavior(int value) {
        this.value = value;
    }
}
