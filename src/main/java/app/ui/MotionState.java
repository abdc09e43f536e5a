/*
 * Pooled motion state whose loop is always true. reset restores the pool defaults, then sets
 * lastIndex to -1, and toString shows the source.
 */
package app.ui;

public final class MotionState extends PoolItem {
    public float timeA;
    public float timeB;
    public float weight;
    public float speed;
    public int stepIndex;
    public int lastIndex;
    public PointerEventType source;
    public final boolean loop;

    public MotionState() {
        this.loop = true;
    }

    @Override
    public final void reset() {
        super.reset();
        this.lastIndex = -1;
    }

    @Override
    public final String toString() {
        return this.source.toString();
    }
}
