package app.ui;

public final class SpecialOperandRule extends OperandRule {
    public SpecialOperandRule(MoveCommand... commands) {
        // The operand rule is built with codes 99 and 0 and the given commands.
        super((byte) 99, (byte) 0, commands);
    }

    @Override
    public final int randomDelay() {
        // No random delay, flagged special through isSpecial(), as FixedBox and SingletonRule.
        return 0;
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }
}
