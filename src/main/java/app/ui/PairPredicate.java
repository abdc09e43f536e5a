package app.ui;

// Test over a pair of short values.
public interface PairPredicate {
    /**
     * Returns whether the two short values form a compatible pair.
     */
    boolean isCompatible(short first, short second);
}
