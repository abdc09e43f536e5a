/*
 * Recycling factory for ChainNode entries: newObject builds blank nodes, and obtainEntry takes one
 * from the parent's pool and fills its links, value and hash.
 */
package app.ui;

public final class EntryPool extends Factory2 {
    @Override
    public final Object newObject() {
        return new ChainNode();
    }

    /**
     * Parameter names don't match the fields they fill: key goes into next, hash into prev, and
     * mix into hash.
     */
    public final ChainNode obtainEntry(ChainNode key, ChainNode hash, Bag value, int mix) {
        ChainNode entry = (ChainNode) super.obtain();
        entry.next = key;
        entry.prev = hash;
        entry.value = value;
        entry.hash = mix;
        return entry;
    }
}
