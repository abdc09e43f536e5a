package app.ui;

/**
 * The rule set a substitution (SingleEqualsOp, DivisionNode, ModulusSubstitution, ShiftNumberRule) formats and
 * parses through. The code doesn't give this class, nor any rule set: its plainest form from
 * Substitution's callers.
 */
public abstract class RuleSet {
    /** Set when a substitution formats fractional digits through this set (ShiftNumberRule). */
    public boolean fractionSet;

    public void markAsFractionSet() {
        this.fractionSet = true;
    }

    /** Inserts the number's text at position into builder. */
    public abstract void formatLong(long number, StringBuilder builder, int position, int recursionCount);

    public abstract void formatDouble(double number, StringBuilder builder, int position, int recursionCount);

    /** Parses a number from text at parsePosition (left unmoved when nothing matches), no greater than upperBound. */
    public abstract Number parseNumber(String text, java.text.ParsePosition parsePosition, double upperBound, int flags, int recursionCount);
}
