/*
 * Substitution with signed-number behaviour: absolute values come from Math.abs, the upper bound
 * is Double.MAX_VALUE for any base, negation returns -base and ignores the current value, and the
 * direction character is '>'.
 */
package app.ui;

public final class SignedMathFunction extends Substitution {
    public SignedMathFunction(int defaultValue, RuleSet arity, String name) {
        super(defaultValue, arity, name);
    }

    @Override
    public final long abs(long value) {
        return Math.abs(value);
    }

    @Override
    public final double abs(double value) {
        return Math.abs(value);
    }

    @Override
    public final double maxValue(double base) {
        return Double.MAX_VALUE;
    }

    @Override
    public final double negate(double base, double current) {
        return -base;
    }

    @Override
    public final char getDirectionChar() {
        return '>';
    }
}
