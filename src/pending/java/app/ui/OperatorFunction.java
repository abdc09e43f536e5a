package app.ui;

/**
 * The base of LessThanFunction, a substitution of a number-spelling rule: where its token stands
 * in the rule text, the rule set it formats through, and the token. The steps each substitution
 * gives: the value it formats for a whole or fractional number, how a parsed value joins the
 * rule's base value, the largest value it takes, and its token character. The code doesn't give
 * this class, nor a rule set or rule that uses one: its plainest form from LessThanFunction.
 */
public abstract class OperatorFunction {
    public final int position;
    public final OperandKind ruleSet;
    public final String description;

    public OperatorFunction(int position, OperandKind ruleSet, String description) {
        this.position = position;
        this.ruleSet = ruleSet;
        this.description = description;
    }

    public abstract long identity(long value);

    public abstract double floor(double value);

    public abstract double add(double left, double right);

    public abstract double maxValue(double value);

    public abstract char getSymbol();
}
