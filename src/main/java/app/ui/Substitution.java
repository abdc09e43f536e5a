package app.ui;

/**
 * A substitution of a number-spelling rule (SingleEqualsOp, DivisionNode, ModulusSubstitution,
 * ShiftNumberRule, SignedMathFunction, LessThanFunction): where its token stands in the rule text
 * (position, prefixLength, offset), the rule set it formats through (ruleSet, nextNode; null when
 * none), and the token. Each subclass gives the steps under
 * its own names: the value it formats for a whole or a fractional number, how a parsed value joins
 * the rule's base value, the largest value it takes, its token character, and (DivisionNode,
 * ModulusSubstitution) a new divisor. Each name of a step hands on to the next of its names, so a
 * subclass writes one name of each. The code doesn't give this class, nor a rule set or rule that
 * uses one: its plainest form from those six.
 */
public abstract class Substitution {
    public final int position, prefixLength, offset;
    public final RuleSet ruleSet, nextNode;
    public final String description;

    public Substitution(int position, RuleSet ruleSet, String description) {
        this.position = this.prefixLength = this.offset = position;
        this.ruleSet = this.nextNode = ruleSet;
        this.description = description;
    }

    public long transformLong(long value) {
        return divideLong(value);
    }

    public long divideLong(long value) {
        return remainderOf(value);
    }

    public long remainderOf(long value) {
        return abs(value);
    }

    public long abs(long value) {
        return identity(value);
    }

    public long identity(long value) {
        return transformLong(value);
    }

    public double transformDouble(double value) {
        return divide(value);
    }

    public double divide(double value) {
        return remainderOfDouble(value);
    }

    public double remainderOfDouble(double value) {
        return abs(value);
    }

    public double abs(double value) {
        return floor(value);
    }

    public double floor(double value) {
        return transformDouble(value);
    }

    public double compose(double newValue, double oldValue) {
        return multiply(newValue, oldValue);
    }

    public double multiply(double newValue, double oldValue) {
        return applyInverse(newValue, oldValue);
    }

    public double applyInverse(double newValue, double oldValue) {
        return negate(newValue, oldValue);
    }

    public double negate(double newValue, double oldValue) {
        return add(newValue, oldValue);
    }

    public double add(double newValue, double oldValue) {
        return compose(newValue, oldValue);
    }

    public double upperBound(double value) {
        return divisorValue(value);
    }

    public double divisorValue(double value) {
        return getDivisorAsDouble(value);
    }

    public double getDivisorAsDouble(double value) {
        return maxValue(value);
    }

    public double maxValue(double value) {
        return upperBound(value);
    }

    public char tokenChar() {
        return symbol();
    }

    public char symbol() {
        return getSymbol();
    }

    public char getSymbol() {
        return getDirectionChar();
    }

    public char getDirectionChar() {
        return tokenChar();
    }

    /** A new divisor, radix to the power exponent; only the dividing substitutions take one. */
    public void setValue(int radix, short exponent) {
        setDivisorFromParts(radix, exponent);
    }

    public void setDivisorFromParts(int radix, short exponent) {
    }

    /** Inserts the text of the number's value for this substitution at position, through the rule set. */
    public void formatLong(long number, StringBuilder builder, int position, int recursionCount) {
        this.ruleSet.formatLong(transformLong(number), builder, position + this.prefixLength, recursionCount);
    }

    public void formatDouble(double number, StringBuilder builder, int position, int recursionCount) {
        substitute(number, builder, position, recursionCount);
    }

    /** ShiftNumberRule's name for formatDouble. */
    public void substitute(double number, StringBuilder builder, int position, int recursionCount) {
        this.ruleSet.formatDouble(transformDouble(number), builder, position + this.prefixLength, recursionCount);
    }

    /**
     * Parses through the rule set; a match is joined with baseValue, a whole result coming back as
     * a Long. With no match the rule set's result comes back as it is.
     */
    public Number parseValue(String text, java.text.ParsePosition parsePosition, double baseValue, double upperBound, int flags, int recursionCount) {
        return doParse(text, parsePosition, baseValue, upperBound, flags, recursionCount);
    }

    /** ShiftNumberRule's name for parseValue. */
    public Number doParse(String text, java.text.ParsePosition parsePosition, double baseValue, double upperBound, int flags, int recursionCount) {
        Number result = this.ruleSet.parseNumber(text, parsePosition, upperBound(upperBound), flags, recursionCount);
        if (parsePosition.getIndex() == 0) {
            return result;
        }
        double value = compose(result.doubleValue(), baseValue);
        long whole = (long) value;
        return value == whole ? (Number) whole : (Number) value;
    }

    /** Equal when of the same class, at the same position, through the same rule set. */
    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        Substitution that = (Substitution) other;
        return this.position == that.position && java.util.Objects.equals(this.ruleSet, that.ruleSet);
    }

    @Override
    public int hashCode() {
        return this.position;
    }
}
