/*
 * Exercises three containers through their fields and methods: a growable Bag, checked for order
 * after growth, shifting versus swap-with-last removal, identity versus equality removal and
 * iterator rules; a SharedArrayList, whose snapshot array keeps its contents while the list
 * changes; and an EventQueue keyed by shorts, checked through growth, removal and Java
 * serialization. Each test builds its own instances, so no state carries between tests.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.jupiter.api.Test;

/** Growth and removal rules of the bag, its snapshot variant and the short-keyed map. */
class CoreCollectionsTest {

    @Test
    void bagGrowsPastItsCapacityKeepingOrder() {
        // A starting capacity of 2 makes the backing array grow many times while 100 items go in,
        // so the order check covers every regrowth.
        Bag<Integer> bag = new Bag<>(2);
        for (int i = 0; i < 100; i++) bag.add(i);
        assertEquals(100, bag.size);
        for (int i = 0; i < 100; i++) assertEquals(i, bag.get(i));
        // After the insert, -1 is first and the size is 101, so peek still sees 99 last and index
        // 101 is one past the end.
        bag.insert(0, -1);
        assertEquals(-1, bag.get(0));
        assertEquals(99, bag.peek());
        assertThrows(IndexOutOfBoundsException.class, () -> bag.get(101));
    }

    @Test
    void orderedRemovalShiftsAndUnorderedRemovalMovesTheLastItem() {
        Bag ordered = new Bag();
        // The false flag selects unordered removal, which the assertions below tell apart from the
        // default.
        Bag unordered = new Bag(false, 4);
        for (String s : new String[] {"a", "b", "c", "d"}) {
            ordered.add(s);
            unordered.add(s);
        }
        assertEquals("b", ordered.removeAt(1));
        assertArrayEquals(new Object[] {"a", "c", "d"}, java.util.Arrays.copyOf(ordered.items, ordered.size));
        assertEquals("b", unordered.removeAt(1));
        // Removing index 1 from a, b, c, d: the ordered bag shifts c and d left, while the
        // unordered one copies the last item d into slot 1, giving a, d, c, and clears the freed
        // slot 3.
        assertArrayEquals(new Object[] {"a", "d", "c"}, java.util.Arrays.copyOf(unordered.items, unordered.size));
        assertNull(unordered.items[3]);
    }

    @Test
    void removeValueComparesByIdentityOnlyWhenAsked() {
        Bag<String> bag = new Bag<>();
        bag.add("key");
        // A new String is a distinct object that is equal to "key", so the identity comparison
        // misses it and the equality comparison finds it.
        String equalCopy = new String("key");
        assertFalse(bag.removeValue(equalCopy, true));
        assertTrue(bag.removeValue(equalCopy, false));
        assertTrue(bag.isEmpty());
    }

    @Test
    void iteratorRemovesAndRefusesNestedLoops() {
        Bag<Integer> bag = new Bag<>();
        for (int i = 0; i < 6; i++) bag.add(i);
        // Removing the evens 0, 2 and 4 through the iterator leaves 1, 3, 5, hence size 3 and
        // first 1.
        for (java.util.Iterator<Integer> it = bag.iterator(); it.hasNext(); )
            if (it.next() % 2 == 0) it.remove();
        assertEquals(3, bag.size);
        assertEquals(1, bag.first());
        // Starting a second loop over the same bag inside the first throws
        // NestedIterationException.
        assertThrows(NestedIterationException.class, () -> {
            for (Integer outer : bag)
                for (Integer inner : bag) { }
        });
    }

    @Test
    void snapshotStaysUnchangedWhileTheListChanges() {
        SharedArrayList list = new SharedArrayList();
        list.add("a");
        list.add("b");
        list.add("c");
        // The snapshot is taken before the removals, so it still holds a at index 0 and c at index
        // 2 after the list is down to b.
        Object[] snapshot = list.snapshotArray();
        list.removeAt(0);
        list.removeValue("c", false);
        assertEquals("a", snapshot[0]);
        assertEquals("c", snapshot[2]);
        assertEquals(1, list.size);
        assertEquals("b", list.get(0));
        list.releaseSnapshot();
    }

    @Test
    void shortMapKeepsEntriesThroughGrowthAndRemoval() {
        EventQueue map = new EventQueue();
        // Keys -300 to 299 span negative and positive shorts, 600 in all, and put returns null for
        // each new key.
        for (short i = -300; i < 300; i++) assertNull(map.put(i, "v" + i));
        assertEquals(600, map.size());
        // Java's remainder is 0 for negative even keys too, so exactly the 300 even keys go.
        for (short i = -300; i < 300; i += 2) assertEquals("v" + i, map.remove(i));
        for (short i = -300; i < 300; i++)
            assertEquals(i % 2 == 0 ? null : "v" + i, map.get(i));
        assertEquals(300, map.size());
        // A put on an existing key returns the value it replaces.
        assertEquals("v-299", map.put((short) -299, "again"));
        assertEquals("again", map.getValue((short) -299));
        assertFalse(map.containsKey((short) -300));
        map.clear();
        assertTrue(map.isEmpty());
        assertNull(map.get((short) 1));
    }

    @Test
    void shortMapKeepsItsFactorsWrittenAndReadBack() throws Exception {
        EventQueue map = new EventQueue();
        map.put((short) 1, "one");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(map);
        }
        // The map is written and read back through Java object streams, and both factors must
        // survive.
        EventQueue read = (EventQueue) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(map.loadFactor, read.loadFactor);
        assertEquals(map.shrinkFactor, read.shrinkFactor);
    }
}
