/*
 * Substitution tagged with the '<' symbol whose numeric hooks pass values through: identity
 * returns its input, add is plain addition and floor rounds down.
 */
package app.ui;

public final class LessThanFunction extends Substitution {
    public LessThanFunction(int id, RuleSet kind, String name) {
        super(id, kind, name);
    }

    @Override
    public long identity(long value) {
        return value;
    }

    @Override
    public double floor(double value) {
        return Math.floor(value);
    }

    @Override
    public double add(double left, double right) {
        return left + right;
    }

    /**
     * Ignores its argument: the bound is always Double.MAX_VALUE.
     */
    @Override
    public double maxValue(double value) {
        return Double.MAX_VALUE;
    }

    @Override
    public char getSymbol() {
        return '<';
    }
}
