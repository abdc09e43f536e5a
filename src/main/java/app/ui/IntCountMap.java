package app.ui;

import gnu.trove.map.hash.TIntIntHashMap;

/**
 * TradeScreen's count of units per number of perfect values: Trove's int-to-int map, whose
 * adjustOrPutValue the screen runs step by step. slotFor inserts the key (a key already there
 * answers -index-1); keys, values and states are the map's arrays as they stand after the last
 * step; grow is the map's after-insert step, which may rehash.
 */
public final class IntCountMap extends TIntIntHashMap {
    public int[] keys;
    public int[] values;
    public byte[] states;
    public int size;

    public final int slotFor(int key) {
        int index = insertKey(key);
        sync();
        return index;
    }

    public final void grow(int size) {
        postInsertHook(consumeFreeSlot);
        sync();
    }

    /** The key's slot, or a negative number when it is not in the map. */
    public final int indexOf(int key) {
        return index(key);
    }

    private void sync() {
        this.keys = _set;
        this.values = _values;
        this.states = _states;
        this.size = _size;
    }
}
