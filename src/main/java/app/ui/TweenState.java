package app.ui;

/**
 * Two tweened values with their upper bounds, and the pair last applied (FloatTweenAccessor: type 1
 * tweens valueA, type 2 valueB). The code doesn't give this class: its plainest form from that
 * accessor, the fields it reads and writes.
 */
public class TweenState {
    public float valueA;
    public float valueB;
    public float maxA;
    public float maxB;
    public float current;
    public float previous;
}
