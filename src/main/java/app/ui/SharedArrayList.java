/*
 * Lets callers iterate over the backing array without copying it. snapshotArray marks items as
 * shared, and the overridden mutators call ensureUnshared before they change anything, so a
 * snapshot's contents stay fixed. The expected order is snapshotArray, then reading, then
 * releaseSnapshot. When the last holder releases, an array that has been replaced is kept in
 * spareArray for the next move.
 */
package app.ui;

import java.util.Arrays;
import java.util.Comparator;

/** Bag variant that can hand out its backing array as a snapshot; while a snapshot is held, mutations first move the contents to another array. */
public final class SharedArrayList extends Bag {
    public Object[] sharedArray;
    public Object[] spareArray;
    public int shareCount;

    public SharedArrayList () {
    }

    public SharedArrayList (int capacity) {
        super(capacity);
    }

    public SharedArrayList (boolean ordered, int capacity, ArrayFactory factory) {
        super(ordered, capacity, factory);
    }

    @Deprecated
    public SharedArrayList (boolean ordered, int capacity, Class arrayType) {
        super(ordered, capacity, arrayType);
    }

    public SharedArrayList (boolean ordered, int capacity) {
        super(ordered, capacity);
    }

    public SharedArrayList (Object[] array) {
        super(array);
    }

    public SharedArrayList (boolean ordered, Object[] array, int startIndex, int count) {
        super(ordered, array, startIndex, count);
    }

    public SharedArrayList (Bag array) {
        super(array);
    }

    public SharedArrayList (ArrayFactory factory) {
        super(factory);
    }

    @Deprecated
    public SharedArrayList (Class arrayType) {
        super(arrayType);
    }

    /** Ensure the backing array is not shared. */
    public final void ensureUnshared () {
        if (sharedArray == null || sharedArray != items) return;
        // Use a spare array if available.
        if (spareArray != null && spareArray.length >= size) {
            System.arraycopy(items, 0, spareArray, 0, size);
            items = spareArray;
            spareArray = null;
        } else
            ensureCapacity(items.length);
    }

    public final Object[] snapshotArray () {
        // Calling ensureUnshared first means an array that is still being read is never handed out
        // a second time.
        ensureUnshared();
        Object[] array = items;
        sharedArray = array;
        shareCount++;
        return array;
    }

    public final void releaseSnapshot () {
        // The count is floored at 0, so an extra release cannot make it negative.
        shareCount = Math.max(0, shareCount - 1);
        if (sharedArray == null) return;
        // If we are not shared anymore and the sharedArray is not our current elements, then store it for future reuse.
        if (sharedArray != items && shareCount == 0) {
            spareArray = sharedArray;
            // Filling the spare array with nulls drops the references it held before the array is
            // reused.
            Arrays.fill(spareArray, null);
        }
        sharedArray = null;
    }

    @Override
    public final void insert (int index, Object value) {
        // Moving off the shared array before inserting is what keeps earlier snapshots from seeing
        // the new element.
        ensureUnshared();
        super.insert(index, value);
    }

    @Override
    public final void set (int index, Object value) {
        ensureUnshared();
        super.set(index, value);
    }

    @Override
    public final boolean removeValue (Object value, boolean identity) {
        ensureUnshared();
        return super.removeValue(value, identity);
    }

    @Override
    public final Object removeAt (int index) {
        ensureUnshared();
        return super.removeAt(index);
    }

    @Override
    public final boolean removeAll (Bag array, boolean identity) {
        ensureUnshared();
        return super.removeAll(array, identity);
    }

    @Override
    public final Object pop () {
        ensureUnshared();
        return super.pop();
    }

    @Override
    public final void clear () {
        ensureUnshared();
        super.clear();
    }

    @Override
    public final void sort (Comparator comparator) {
        ensureUnshared();
        super.sort(comparator);
    }

    @Override
    public final void trim () {
        ensureUnshared();
        super.trim();
    }

    @Override
    public final void setSize (int newSize) {
        ensureUnshared();
        super.setSize(newSize);
    }

    @Override
    public final void truncate (int newSize) {
        ensureUnshared();
        super.truncate(newSize);
    }
}
