package app.ui;

/**
 * A move rule CodecTables registers in the secondary tables, after SingletonRule (123). The code
 * doesn't give this class's own behaviour: its code byte 124 follows the order of registration,
 * and it behaves as OperandRule.
 */
public final class QuadListRule extends OperandRule {
    public QuadListRule(MoveCommand... commands) {
        super((byte) 124, (byte) 0, commands);
    }
}
