/*
 * Conjunction of two filters from the pair base: it accepts only when both do, and it prints as
 * both descriptions joined by 'and'.
 */
package app.ui;

/**
 * Filter that accepts a value only when both filters accept it.
 */
public final class AndFilter extends ComposedPair {

    private static final long serialVersionUID = 7766999779862263523L;

    public AndFilter(ItemFilter firstFilter, ItemFilter secondFilter) {
        super(firstFilter, secondFilter);
    }

    @Override
    public boolean accepts(ValueSource object) {
        // The second filter runs only when the first accepts.
        return (this.first.accepts(object)) && (this.second.accepts(object));
    }

    @Override
    public String toString() {
        return (this.first.toString() + " and " + this.second.toString());
    }
}
