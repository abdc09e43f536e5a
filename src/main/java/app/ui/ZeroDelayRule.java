/*
 * Operand rule built with the fixed bytes 100 and 0, reported as special, whose random delay is
 * always zero.
 */
package app.ui;

public final class ZeroDelayRule extends OperandRule {
    public ZeroDelayRule(MoveCommand... commands) {
        super((byte)100, (byte)0, commands);
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }

    @Override
    public final int randomDelay() {
        return 0;
    }
}
