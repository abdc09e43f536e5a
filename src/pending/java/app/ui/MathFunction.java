package app.ui;

/**
 * The base of SignedMathFunction, a substitution of a number-spelling rule: where its token stands
 * in the rule text, the rule set it formats through, and the token. The steps each substitution
 * gives: the value it formats for a whole or fractional number, the largest value it takes, how
 * a parsed value joins the rule's base value, and its token character. The code doesn't give
 * this class, nor a rule set or rule that uses one: its plainest form from SignedMathFunction.
 */
public abstract class MathFunction {
    public final int position;
    public final Arity ruleSet;
    public final String description;

    public MathFunction(int position, Arity ruleSet, String description) {
        this.position = position;
        this.ruleSet = ruleSet;
        this.description = description;
    }

    public abstract long abs(long value);

    public abstract double abs(double value);

    public abstract double maxValue(double base);

    public abstract double negate(double base, double current);

    public abstract char getDirectionChar();
}
