package app.ui;

/**
 * A move rule CodecTables registers in tables 0 and 1, after TripleOperandRule (97). The code
 * doesn't give this class's own behaviour: its code byte 98 follows the order of registration, and
 * it behaves as OperandRule.
 */
public final class UnaryRule extends OperandRule {
    public UnaryRule(MoveCommand... commands) {
        super((byte) 98, (byte) 0, commands);
    }
}
