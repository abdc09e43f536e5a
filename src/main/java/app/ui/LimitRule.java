package app.ui;

/**
 * A tile rule PacketRegistry3 registers by id with a byte. The code doesn't give this class's own
 * behaviour, nor what the byte means: it answers every query as TileBehavior does.
 */
public final class LimitRule extends TileBehavior {
    public LimitRule(byte kind) {
    }
}
