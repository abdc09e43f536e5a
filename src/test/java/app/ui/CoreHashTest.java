/*
 * Covers the hash tables and the name sort: InsertionOrderMap through growth, replacement and
 * iterator removal, SparseShortSet and ByteSet through growth and duplicates, LongValueMap through
 * removal and reinsertion, and AbComparator's order of mixed-case names.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** The hash tables the loaders and the battle code fill (growth, removal, iteration) and the name sort. */
class CoreHashTest {

    @Test
    void orderedMapKeepsInsertionOrderThroughGrowthAndRemoval() {
        // Capacity 2 forces growth, and keys go in from k99 down to k0, so insertion order runs
        // downward.
        InsertionOrderMap map = new InsertionOrderMap(2);
        for (int i = 99; i >= 0; i--) assertNull(map.putValue("k" + i, i));
        // Replacing k3 returns its old value 3 and keeps its place in the order.
        assertEquals(Integer.valueOf(3), map.putValue("k3", -3));
        assertEquals(Integer.valueOf(50), map.removeKey("k50"));
        // 99 entries remain after removing k50; the values iterator drops the 49 even ones, and -3
        // is odd, so 50 stay.
        for (BufferIterator it = map.valuesView(); it.hasNext(); )
            if ((Integer) it.next() % 2 == 0) it.remove();
        assertEquals(50, map.size);
        int expected = 99;
        // Entries come out as 99, 97, ..., 1, and after the entry for 1 the step leaves expected
        // at -1.
        for (MapEntryIterator2 it = map.entryView(); it.hasNext(); expected -= 2) {
            KeyValuePair entry = it.next();
            assertEquals("k" + expected, entry.first);
            assertEquals(expected == 3 ? -3 : expected, entry.second);
        }
        assertEquals(-1, expected);
        assertNull(map.get("k98"));
    }

    @Test
    void shortSetRefusesDuplicatesThroughGrowth() {
        SparseShortSet set = new SparseShortSet();
        // Multiples of 5 from -500 to 495 are 200 keys, and adding any of them a second time
        // returns false.
        for (short i = -500; i < 500; i += 5) assertTrue(set.add(i));
        for (short i = -500; i < 500; i += 5) assertFalse(set.add(i));
        assertEquals(200, set.size());
        for (short i = -500; i < 500; i++) assertEquals(i % 5 == 0, set.contains(i));
        short[] all = set.toShortArray();
        Arrays.sort(all);
        assertEquals(-500, all[0]);
        assertEquals(495, all[199]);
    }

    @Test
    void byteSetKeepsEveryByteThroughRebuildsAndRemoval() {
        ByteSet set = new ByteSet(10);
        byte[] data = new byte[512];
        // Since 7 shares no factor with 256, i * 7 hits every byte value once in the first 256
        // entries, and the second half only repeats them.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        set.addAll(data);
        assertEquals(256, set.count);
        set.removeAt(set.indexOf((byte) 0));
        assertEquals(255, set.count);
        for (int b = -128; b < 128; b++) assertEquals(b != 0, set.contains((byte) b));
    }

    @Test
    void objectMapFindsKeysPastRemovedSlotsAndReusesThem() {
        LongValueMap map = new LongValueMap();
        // The iterator removes e7, e17, ..., e97, ten keys, leaving 90.
        for (int i = 0; i < 100; i++) map.putValue("e" + i, i * 10L);
        for (SlotIterator2 it = new SlotIterator2(map); it.hasNext(); )
            if (((String) it.next()).endsWith("7")) it.remove();
        assertEquals(90, map.size());
        for (int i = 0; i < 100; i++) {
            int index = map.indexOf("e" + i);
            if (i % 10 == 7) assertTrue(index < 0);
            else assertEquals(i * 10L, map.values[index]);
        }
        // e7 is new again, while e8 only has its value replaced, so the size goes from 90 to 91.
        map.putValue("e7", 1L);
        map.putValue("e8", 2L);
        assertEquals(91, map.size());
        assertEquals(1L, map.values[map.indexOf("e7")]);
        assertEquals(2L, map.values[map.indexOf("e8")]);
    }

    @Test
    void nameSortCollatesInsteadOfComparingCharCodes() {
        List<Sortable> items = new ArrayList<>();
        // Each Sortable is a lambda whose sortKey returns the name.
        for (String name : new String[] {"cherry", "Banana", "apple"}) items.add(() -> name);
        // Plain char codes would put "Banana" first, since upper-case letters come before
        // lower-case ones; the expected order ignores case.
        items.sort(AbComparator.INSTANCE);
        assertEquals("apple", items.get(0).sortKey());
        assertEquals("Banana", items.get(1).sortKey());
        assertEquals("cherry", items.get(2).sortKey());
    }
}
