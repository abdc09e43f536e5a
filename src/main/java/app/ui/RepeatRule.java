package app.ui;

/**
 * A tile rule PacketRegistry3 registers by id. The code doesn't give this class's own behaviour:
 * it answers every query as TileBehavior does.
 */
public final class RepeatRule extends TileBehavior {
}
