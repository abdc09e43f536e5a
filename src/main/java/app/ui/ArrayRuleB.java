package app.ui;

/**
 * A move rule CodecTables registers in the secondary tables, between ArrayRuleA (120) and ListRule
 * (122). The code doesn't give this class's own behaviour: its code byte 121 follows the order of
 * registration, and it behaves as OperandRule.
 */
public final class ArrayRuleB extends OperandRule {
    public ArrayRuleB(MoveCommand... commands) {
        super((byte) 121, (byte) 0, commands);
    }
}
