package app.ui;

import gnu.trove.map.hash.TObjectIntHashMap;

/**
 * TradeScreen's count of perfect values per stat: Trove's object-to-int map where increment counts
 * a key up from 0 (Trove's own increment leaves a key that is not there out). contains is Trove's
 * own key test (containsKey calls it).
 */
public final class ObjectCountMap extends TObjectIntHashMap<Object> {
    @Override
    public final boolean increment(Object key) {
        adjustOrPutValue(key, 1, 1);
        return true;
    }
}
