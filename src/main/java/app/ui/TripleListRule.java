package app.ui;

/**
 * A move rule CodecTables registers in the secondary tables, before FixedBox (127). The code
 * doesn't give this class's own behaviour: its code byte 126 follows the order of registration,
 * and it behaves as OperandRule.
 */
public final class TripleListRule extends OperandRule {
    public TripleListRule(MoveCommand... commands) {
        super((byte) 126, (byte) 0, commands);
    }
}
