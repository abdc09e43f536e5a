/*
 * Six rank values, 0 through 5, each wrapping a single int.
 */
package app.ui;

public final class Rank {
    public static final Rank FIVE = new Rank(5);
    public static final Rank FOUR = new Rank(4);
    public static final Rank ONE = new Rank(1);
    public static final Rank THREE = new Rank(3);
    public static final Rank ZERO = new Rank(0);
    /**
     * Ordered by value, so VALUES[n].value equals n. Rank 2 exists only here, with no named
     * constant.
     */
    public static final Rank[] VALUES = {ZERO, ONE, new Rank(2), THREE, FOUR, FIVE};
    public final int value;

    public Rank(int value2) {
        this.value = value2;
    }

    public final int getValue() {
        return this.value;
    }
}
