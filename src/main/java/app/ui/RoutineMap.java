package app.ui;

/**
 * One rule-set answer: its entries by key, and when it stops being valid (epoch milliseconds).
 */
public final class RoutineMap {
    public final IntMap queue = new IntMap();
    public long expiresAt;
}
