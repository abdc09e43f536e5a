package app.ui;

import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Pool of reusable objects: obtain hands out a freed one when there is one, else a new one; at
 * most max freed objects are kept, and a freed Poolable is reset.
 */
public abstract class Factory2 {
    public final int max;
    public int peak;
    public final Bag freeObjects;

    public Factory2() {
        this(16, Integer.MAX_VALUE);
    }

    public Factory2(int initialCapacity) {
        this(initialCapacity, Integer.MAX_VALUE);
    }

    public Factory2(int initialCapacity, int max) {
        this.freeObjects = new Bag(false, initialCapacity);
        this.max = max;
    }

    public abstract Object newObject();

    public Object obtain() {
        return this.freeObjects.size == 0 ? newObject() : this.freeObjects.pop();
    }

    /** Keeps the object for reuse unless the pool is full; null is refused. */
    public void free(Object object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        if (this.freeObjects.size < this.max) {
            this.freeObjects.add(object);
            this.peak = Math.max(this.peak, this.freeObjects.size);
            if (object instanceof Poolable) ((Poolable) object).reset();
        }
    }

    public void freeAll(Bag objects) {
        for (int i = 0; i < objects.size; i++) {
            Object object = objects.get(i);
            if (object != null) free(object);
        }
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain build(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain finish(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain wrap(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain join(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
