/*
 * An OperandRule with fixed byte codes 123 and 0 over the given case moves, which has zero random
 * delay and is marked special.
 */
package app.ui;

public final class SingletonRule extends OperandRule {

    public SingletonRule(MoveCommand... caseOps) {
        super((byte) 123, (byte) 0, caseOps);
    }

    @Override
    final public int randomDelay() {
        return 0;
    }

    @Override
    final public boolean isSpecial() {
        return true;
    }
}
