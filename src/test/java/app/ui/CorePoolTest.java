/*
 * Checks two pools: a Factory2 subclass that counts its newObject calls shows reuse, reset and the
 * maximum of free objects, and a TrackingObjectPool shows that releaseAll returns what it handed
 * out.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A pool hands freed objects out again and keeps at most its maximum. */
class CorePoolTest {

    static final class Entry implements com.badlogic.gdx.utils.Pool.Poolable {
        int value = 1;

        @Override
        public void reset() {
            this.value = 0;
        }
    }

    static final class CountingPool extends Factory2 {
        int created;

        CountingPool(int max) {
            super(4, max);
        }

        @Override
        public Object newObject() {
            // Counting creations lets the test tell a reused object from a new one.
            this.created++;
            return new Entry();
        }
    }

    @Test
    void freedObjectIsReusedAndTheMaximumIsKept() {
        // With a maximum of 1, freeing second after first leaves second out of the pool.
        CountingPool pool = new CountingPool(1);
        Object first = pool.obtain();
        Object second = pool.obtain();
        pool.free(first);
        pool.free(second);
        // first comes back reset to 0, while second, never kept, keeps 1; the next obtain must
        // create a third object.
        assertSame(first, pool.obtain());
        assertEquals(0, ((Entry) first).value);
        assertEquals(1, ((Entry) second).value);
        assertNotSame(second, pool.obtain());
        assertEquals(3, pool.created);
        // Freeing null throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> pool.free(null));
    }

    @Test
    void trackingPoolReturnsEverythingItHandedOut() {
        TrackingObjectPool pool = new TrackingObjectPool() {
            @Override
            public Object newObject() {
                return new Object();
            }
        };
        Object a = pool.obtain();
        Object b = pool.obtain();
        pool.free(a);
        // b was still tracked, so releaseAll frees it beside the already-freed a: two free
        // objects, none tracked.
        pool.releaseAll();
        assertEquals(2, pool.freeObjects.size);
        assertEquals(0, pool.tracked.size);
        Object again = pool.obtain();
        assertTrue(again == a || again == b);
    }
}
