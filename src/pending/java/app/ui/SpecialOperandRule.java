package app.ui;

public final class SpecialOperandRule extends OperandRule {
    public SpecialOperandRule(MoveCommand... commands) {
        // The operand rule is built with codes 99 and 0 and the given commands.
        super((byte) 99, (byte) 0, commands);
    }

    @Override
    public final int getPriority() {
        // Priority 0, flagged special through isSpecial().
        return 0;
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }
}
