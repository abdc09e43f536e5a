/*
 * Iterator whose remove first checks that the cursor equals the table's current size. It then
 * deletes the current index through the given map and steps the cursor back one.
 */
package app.ui;

import java.util.ConcurrentModificationException;

public final class CheckedKeyIterator extends ObjIterator {
    public final LongIntHashMap createMigrationData;

    public CheckedKeyIterator(LongIntHashMap createMigrationData, LongIntHashMap map) {
        super(map);
        this.createMigrationData = createMigrationData;
    }

    @Override
    public final void remove() {
        if (cursor != table.size()) {
            throw new ConcurrentModificationException();
        }
        try {
            // dirty marks the table while the removal runs; finally clears it even when removeAt
            // throws.
            table.dirty = true;
            createMigrationData.removeAt(index);
        } finally {
            table.dirty = false;
        }
        cursor--;
    }
}
