package app.ui;

import gnu.trove.map.hash.TShortIntHashMap;

/**
 * TradeScreen's count per species: Trove's short-to-int map, whose adjustOrPutValue the screen runs
 * step by step. slotFor inserts the key (a key already there answers -index-1); keys, values and
 * states are the map's arrays as they stand after the last step; grow is the map's after-insert
 * step, which may rehash.
 */
public final class ShortCountMap extends TShortIntHashMap {
    public short[] keys;
    public int[] values;
    public byte[] states;
    public int size;

    /** The arrays stand from the start: an empty map (a side that offers no units) is read too. */
    public ShortCountMap() {
        sync();
    }

    public final int slotFor(short key) {
        int index = insertKey(key);
        sync();
        return index;
    }

    public final void grow(int size) {
        postInsertHook(consumeFreeSlot);
        sync();
    }

    private void sync() {
        this.keys = _set;
        this.values = _values;
        this.states = _states;
        this.size = _size;
    }
}
