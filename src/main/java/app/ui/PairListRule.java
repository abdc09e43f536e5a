package app.ui;

/**
 * A move rule CodecTables registers in the secondary tables, after QuadListRule (124). The code
 * doesn't give this class's own behaviour: its code byte 125 follows the order of registration,
 * and it behaves as OperandRule.
 */
public final class PairListRule extends OperandRule {
    public PairListRule(MoveCommand... commands) {
        super((byte) 125, (byte) 0, commands);
    }
}
