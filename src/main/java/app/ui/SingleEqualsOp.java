/*
 * Identity substitution for the '=' token. Both transforms and the upper bound return their input
 * unchanged, and compose keeps its first argument.
 */
package app.ui;

// Substitution that passes the number through unchanged.
public final class SingleEqualsOp extends Substitution {
    public SingleEqualsOp(int opcode, RuleSet operand, String token) {
        super(opcode, operand, token);
        // Any token other than "==" returns normally. The token "==" itself is rejected, but only
        // after the superclass constructor has already run.
        if (!token.equals("==")) {
            return;
        }
        throw new IllegalArgumentException("== is not a legal token");
    }

    @Override
    public final long transformLong(long value) {
        return value;
    }

    @Override
    public final double transformDouble(double value) {
        return value;
    }

    @Override
    public final double compose(double x, double y) {
        return x;
    }

    @Override
    public final double upperBound(double x) {
        return x;
    }

    @Override
    public final char tokenChar() {
        return '=';
    }
}
