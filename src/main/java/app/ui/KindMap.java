package app.ui;

/**
 * The case numbers that DamageNumberEffect's switch gives each Region, by its id. The code doesn't
 * give the table, so it takes the plainest order: ZERO, ONE and TWO to cases 1, 2 and 3.
 */
public final class KindMap {
    public static final int[] ordinals = {1, 2, 3};
}
