/*
 * Records each object that obtain hands out in tracked and removes it on free, so releaseAll can
 * return every outstanding object at once.
 */
package app.ui;

public abstract class TrackingObjectPool extends Factory2 {
    public final Bag tracked = new Bag();

    public TrackingObjectPool() {
    }

    public TrackingObjectPool(int initialCapacity) {
        super(initialCapacity);
    }

    public TrackingObjectPool(int initialCapacity, int max) {
        super(initialCapacity, max);
    }

    @Override
    public Object obtain() {
        Object item = super.obtain();
        this.tracked.add(item);
        return item;
    }

    public final void releaseAll() {
        // Calling super.freeAll skips this class's override, which would remove tracked's items
        // from tracked while passing it along; clear then empties the record.
        super.freeAll(this.tracked);
        this.tracked.clear();
    }

    @Override
    public final void free(Object item) {
        this.tracked.removeValue(item, true);
        super.free(item);
    }

    @Override
    public final void freeAll(Bag items) {
        this.tracked.removeAll(items, true);
        super.freeAll(items);
    }
}
