/*
 * Fills an AttributeMap past its starting capacity, removes some entries by key or through its
 * values iterator, and checks that every other key is still found and the key and entry iterators
 * agree with it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The object-keyed map keeps every entry reachable through growth and removals that shift runs back. */
class CoreMapTest {

    @Test
    void entriesSurviveGrowthAndRemoval() {
        // Starting at capacity 4, the table grows several times while 300 keys go in.
        AttributeMap map = new AttributeMap(4);
        for (int i = 0; i < 300; i++) assertNull(map.put("k" + i, i));
        assertEquals(299, map.put("k299", 299));
        // Every third key, 100 in all, is removed, which leaves 200.
        for (int i = 0; i < 300; i += 3) assertEquals(i, map.remove("k" + i));
        assertEquals(200, map.size);
        for (int i = 0; i < 300; i++) assertEquals(i % 3 == 0 ? null : (Object) i, map.get("k" + i));
        int keys = 0;
        for (BufferIterator it = map.keys(); it.hasNext(); it.next()) keys++;
        assertEquals(200, keys);
        KeyValuePair last = null;
        // The last entry the iterator yields must match a fresh lookup of its key.
        for (MapEntryIterator2 it = map.entries(); it.hasNext(); ) last = it.next();
        assertEquals(map.get(last.first), last.second);
    }

    @Test
    void iteratorRemoveKeepsTheOtherEntries() {
        AttributeMap map = new AttributeMap();
        for (int i = 0; i < 50; i++) map.put(i, "v" + i);
        // v0, v10, v20, v30 and v40 end with 0, so five entries go and 45 stay.
        for (AttributeValueIterator it = map.values(); it.hasNext(); )
            if (((String) it.next()).endsWith("0")) it.remove();
        assertEquals(45, map.size);
        for (int i = 0; i < 50; i++) assertEquals(i % 10 == 0 ? null : "v" + i, map.get(i));
    }
}
