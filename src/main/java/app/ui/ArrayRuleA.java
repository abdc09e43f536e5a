/*
 * Operand rule passing fixed bytes 120 and 0 to OperandRule, always special, never randomly
 * delayed.
 */
package app.ui;

public final class ArrayRuleA extends OperandRule {
    public ArrayRuleA(MoveCommand... objects) {
        super((byte) 120, (byte) 0, objects);
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public int randomDelay() {
        return 0;
    }
}
