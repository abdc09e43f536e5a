/*
 * A substitution node that divides by a fixed long divisor. The divisor is taken from the parent
 * RatioFormat at construction and can be recomputed from a low/high pair through setValue. Both
 * paths reject a zero divisor with IllegalStateException. Equality also compares the divisor. The
 * node reports '<' as its symbol.
 */
package app.ui;

public final class DivisionNode extends Substitution {
    public long divisor;
    public final RatioFormat source;

    public DivisionNode(int pos, RatioFormat parent, RuleSet ctx, String formula) {
        super(pos, ctx, formula);
        long divisor = this.divisor = parent.getValue();
        this.source = parent;
        if (divisor == 0) {
            // The message splits the formula at pos, so it shows where in the text the
            // substitution was found.
            throw new IllegalStateException("Substitution with divisor 0 " + formula.substring(0, pos) + " | " + formula.substring(pos));
        }
    }

    @Override
    public final void setValue(int low, short high) {
        // The new divisor is stored before the zero check, so the field holds 0 when this throws.
        long divisor = this.divisor = RatioFormat.computeDivisor(low, high);
        if (divisor == 0) {
            throw new IllegalStateException("Substitution with divisor 0");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && divisor == ((DivisionNode) obj).divisor;
    }

    @Override
    public final long divideLong(long num) {
        // num / divisor is integer division and truncates toward zero before floor runs, so -7
        // with divisor 2 gives -3.
        return (long) Math.floor(num / (divisor));
    }

    @Override
    public final double divide(double num) {
        // The quotient stays exact only when there is no next node, neither side of the source is
        // a modulus substitution and the mode is not 3; otherwise it is floored, so 7 with divisor
        // 2 gives 3.0.
        return nextNode == null && !(source.left instanceof ModulusSubstitution) && !(source.right instanceof ModulusSubstitution) && source.options.mode != 3 ? num / (divisor) : Math.floor(num / (divisor));
    }

    @Override
    public final double multiply(double mantissa, double divisor) {
        return mantissa * (this.divisor);
    }

    @Override
    public final double divisorValue(double fmantissa) {
        return this.divisor;
    }

    @Override
    public final char symbol() {
        return '<';
    }
}
