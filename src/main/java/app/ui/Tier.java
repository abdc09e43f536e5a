/*
 * Wraps an int tier with shared constants for 0 through 5. VALUES holds them in ascending order,
 * so VALUES[n].value equals n.
 */
package app.ui;

public final class Tier {
    public final int value;
    public static final Tier ZERO = new Tier(0);
    public static final Tier ONE = new Tier(1);
    public static final Tier TWO = new Tier(2);
    public static final Tier THREE = new Tier(3);
    public static final Tier FOUR = new Tier(4);
    public static final Tier FIVE = new Tier(5);
    public static final Tier[] VALUES = new Tier[]{ZERO, ONE, TWO, THREE, FOUR, FIVE};

    public Tier(int v) {
        this.value = v;
    }
}
