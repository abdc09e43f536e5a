package app.ui;

/**
 * A move rule CodecTables registers in tables 0 and 1, before TripleOperandRule (97). The code
 * doesn't give this class's own behaviour: its code byte 96 follows the order of registration,
 * and it behaves as OperandRule.
 */
public final class QuadOperandRule extends OperandRule {
    public QuadOperandRule(MoveCommand... commands) {
        super((byte) 96, (byte) 0, commands);
    }
}
