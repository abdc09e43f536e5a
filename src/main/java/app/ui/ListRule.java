/*
 * Special operand rule with fixed codes 122 and 0, a constant delay of 125 and the given actions.
 */
package app.ui;

public final class ListRule extends OperandRule {
    public ListRule(final MoveCommand... actions) {
        super((byte)122, (byte)0, actions);
    }

    @Override
    public final int randomDelay() {
        return 125;
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }
}
