/*
 * Six tiers with levels 0 to 5, where VALUES[i].level equals i. Levels 1 and 5 have no named
 * constant and are reached only through VALUES.
 */
package app.ui;

public final class Tier5 {
    public static final Tier5 LOW;
    public static final Tier5 MEDIUM;
    public static final Tier5 HIGH;
    public static final Tier5 ULTRA;

    public final int level;

    public Tier5(int level) {
        this.level = level;
    }

    public static final Tier5[] VALUES = new Tier5[] {
            LOW = new Tier5(0),
            new Tier5(1),
            MEDIUM = new Tier5(2),
            HIGH = new Tier5(3),
            ULTRA = new Tier5(4),
            new Tier5(5)
    };
}
