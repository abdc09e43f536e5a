package app.ui;

/**
 * A tile rule PacketRegistry3 registers by id with a number and a byte (as SkillAction's). The
 * code doesn't give this class's own behaviour, nor what the two values mean: it answers every
 * query as TileBehavior does.
 */
public final class RangeRule extends TileBehavior {
    public RangeRule(int value, byte kind) {
    }
}
