/*
 * A growable array whose live items are items[0..size), with every slot from size up kept null so
 * dropped items are not held. Growth goes through resize, which makes a new array of the current
 * array's component type and copies the live items, normally to max(8, size * 1.75). The ordered
 * flag decides whether insert and removeAt shift the following items or swap with the last slot.
 * Loops share the lazily made ReusableIterable, so iterations over one bag interfere with each
 * other.
 */
package app.ui;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Resizable array with public items and size. Unordered bags fill a removed slot with the last
 * item instead of shifting the rest down.
 */
public class Bag<T> implements Iterable<T> {
    public T[] items;
    public int size;
    /**
     * True keeps insertion order by shifting on insert and removeAt; false swaps with the last
     * slot instead, which is faster but reorders items.
     */
    public boolean ordered;
    /**
     * Made on the first call to iterator(), and transient so it is not serialized with the bag.
     */
    public transient ReusableIterable iterable;

    public Bag() {
        this(true, 16);
    }

    public Bag(int capacity) {
        this(true, capacity);
    }

    public Bag(boolean ordered, int capacity) {
        this(ordered, capacity, ArrayFactory.defaultFactory());
    }

    @SuppressWarnings("unchecked")
    public Bag(boolean ordered, int capacity, ArrayFactory factory) {
        this.ordered = ordered;
        this.items = (T[]) factory.get(capacity);
    }

    /** The array is created with the given component type. */
    @Deprecated
    @SuppressWarnings("unchecked")
    public Bag(boolean ordered, int capacity, Class arrayType) {
        this.ordered = ordered;
        this.items = (T[]) java.lang.reflect.Array.newInstance(arrayType, capacity);
    }

    public Bag(ArrayFactory factory) {
        this(true, 16, factory);
    }

    @Deprecated
    public Bag(Class arrayType) {
        this(true, 16, arrayType);
    }

    public Bag(T[] array) {
        this(true, array, 0, array.length);
    }

    @SuppressWarnings("unchecked")
    public Bag(boolean ordered, T[] array, int startIndex, int count) {
        // The new array is exactly count long, so a full copy leaves no spare room and the first
        // add grows it.
        this(ordered, count, (Class) array.getClass().getComponentType());
        this.size = count;
        System.arraycopy(array, startIndex, this.items, 0, count);
    }

    /** Copies the other bag's items into an array of the same component type. */
    @SuppressWarnings("unchecked")
    public Bag(Bag<? extends T> array) {
        this(array.ordered, array.size, (Class) array.items.getClass().getComponentType());
        this.size = array.size;
        System.arraycopy(array.items, 0, this.items, 0, this.size);
    }

    public void add(T value) {
        T[] items = this.items;
        // The local is replaced by resize's return value because this.items now points to the new
        // array; for example, a full bag of 8 grows to max(8, 14) = 14, and an empty zero-length
        // one grows to 8.
        if (this.size == items.length) items = resize(Math.max(8, (int) (this.size * 1.75f)));
        items[this.size++] = value;
    }

    public void addAll(Bag<? extends T> array) {
        addAll(array.items, 0, array.size);
    }

    @SafeVarargs
    public final void addAll(T... array) {
        addAll(array, 0, array.length);
    }

    public void addAll(Bag<? extends T> array, int start, int count) {
        if (start + count > array.size)
            throw new IllegalArgumentException("start + count must be <= size: " + start + " + " + count + " <= " + array.size);
        addAll(array.items, start, count);
    }

    public void addAll(T[] array, int start, int count) {
        if (start + count > array.length)
            throw new IllegalArgumentException("start + count must be <= length: " + start + " + " + count + " <= " + array.length);
        int sizeNeeded = this.size + count;
        // For example, size 10 in a 10-slot array plus 3 items gives sizeNeeded 13 and 10 * 1.75 =
        // 17, so the array grows to 17; the copy then reads this.items, which is already the new
        // array.
        if (sizeNeeded > this.items.length) resize(Math.max(Math.max(8, sizeNeeded), (int) (this.size * 1.75f)));
        System.arraycopy(array, start, this.items, this.size, count);
        this.size = sizeNeeded;
    }

    public T get(int index) {
        // Only the upper bound is checked here; a negative index reaches the array access, which
        // throws ArrayIndexOutOfBoundsException.
        if (index >= this.size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        return this.items[index];
    }

    public void set(int index, T value) {
        if (index >= this.size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        this.items[index] = value;
    }

    public void insert(int index, T value) {
        if (index > this.size) throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + this.size);
        T[] items = this.items;
        if (this.size == items.length) items = resize(Math.max(8, (int) (this.size * 1.75f)));
        // Unordered, the item at index moves to the end instead of everything after it shifting:
        // [a, b, c] with insert(0, x) becomes [x, b, c, a].
        if (this.ordered)
            System.arraycopy(items, index, items, index + 1, this.size - index);
        else
            items[this.size] = items[index];
        this.size++;
        items[index] = value;
    }

    /** With identity, items are compared with ==, otherwise with equals. */
    public int indexOf(T value, boolean identity) {
        T[] items = this.items;
        // A null value is matched by == because equals cannot be called on it.
        if (identity || value == null) {
            for (int i = 0, n = this.size; i < n; i++)
                if (items[i] == value) return i;
        } else {
            for (int i = 0, n = this.size; i < n; i++)
                if (value.equals(items[i])) return i;
        }
        return -1;
    }

    public boolean contains(T value, boolean identity) {
        return indexOf(value, identity) != -1;
    }

    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index == -1) return false;
        removeAt(index);
        return true;
    }

    public T removeAt(int index) {
        if (index >= this.size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        T[] items = this.items;
        T value = items[index];
        this.size--;
        // Unordered, the last item fills the gap: [a, b, c, d] with removeAt(1) becomes [a, d, c].
        if (this.ordered)
            System.arraycopy(items, index + 1, items, index, this.size - index);
        else
            items[index] = items[this.size];
        // The freed last slot is nulled in both branches, so slots from size up stay null.
        items[this.size] = null;
        return value;
    }

    /** Removes the first occurrence of each of the given items; true if anything was removed. */
    public boolean removeAll(Bag<? extends T> array, boolean identity) {
        int startSize = this.size;
        // Each entry of the argument removes at most one match, so an item listed twice in it
        // removes two occurrences when there are two.
        for (int i = 0, n = array.size; i < n; i++) {
            int index = indexOf(array.items[i], identity);
            if (index != -1) removeAt(index);
        }
        return this.size != startSize;
    }

    public T pop() {
        if (this.size == 0) throw new IllegalStateException("Array is empty.");
        --this.size;
        T item = this.items[this.size];
        this.items[this.size] = null;
        return item;
    }

    public T peek() {
        if (this.size == 0) throw new IllegalStateException("Array is empty.");
        return this.items[this.size - 1];
    }

    public T first() {
        if (this.size == 0) throw new IllegalStateException("Array is empty.");
        return this.items[0];
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public void clear() {
        // Only the live range needs clearing, as the slots past size are already null.
        Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }

    /** Shrinks the backing array to the size. */
    public void trim() {
        // Trimming an empty bag leaves a zero-length array; the next add then grows it to 8.
        if (this.items.length != this.size) resize(this.size);
    }

    /** Makes room for the given number of further items, and returns the backing array. */
    public T[] ensureCapacity(int additionalCapacity) {
        if (additionalCapacity < 0) throw new IllegalArgumentException("additionalCapacity must be >= 0: " + additionalCapacity);
        int sizeNeeded = this.size + additionalCapacity;
        if (sizeNeeded > this.items.length) resize(Math.max(Math.max(8, sizeNeeded), (int) (this.size * 1.75f)));
        return this.items;
    }

    /** Grows the backing array if needed; new slots are null. */
    public void setSize(int newSize) {
        // Shrinking goes through truncate so the dropped slots are nulled; growing sizes the array
        // to exactly max(8, newSize), and the slots between the old and new size are the null ones
        // kept past size.
        truncate(newSize);
        if (newSize > this.items.length) resize(Math.max(8, newSize));
        this.size = newSize;
    }

    public void truncate(int newSize) {
        if (newSize < 0) throw new IllegalArgumentException("newSize must be >= 0: " + newSize);
        if (this.size <= newSize) return;
        Arrays.fill(this.items, newSize, this.size, null);
        this.size = newSize;
    }

    /** A new array of the items, of the component type the bag was made with. */
    @SuppressWarnings("unchecked")
    public T[] toArray() {
        return (T[]) toArray(this.items.getClass().getComponentType());
    }

    /** A new array of the given component type holding the items. */
    @SuppressWarnings("unchecked")
    public <V> V[] toArray(Class<V> type) {
        V[] result = (V[]) java.lang.reflect.Array.newInstance(type, this.size);
        System.arraycopy(this.items, 0, result, 0, this.size);
        return result;
    }

    public void sort(Comparator<? super T> comparator) {
        // Only the live range is sorted, so the null slots past size never reach the comparator.
        Arrays.sort(this.items, 0, this.size, comparator);
    }

    @SuppressWarnings("unchecked")
    protected T[] resize(int newSize) {
        T[] items = this.items;
        T[] newItems = (T[]) java.lang.reflect.Array.newInstance(items.getClass().getComponentType(), newSize);
        // Copying min(size, newSize) lets resize shrink the array, dropping items past newSize;
        // trim passes size, so it loses nothing.
        System.arraycopy(items, 0, newItems, 0, Math.min(this.size, newItems.length));
        this.items = newItems;
        return newItems;
    }

    /** Hands out one of two cached iterators, so loops allocate nothing; a loop nested in another over the same bag fails. */
    @Override
    @SuppressWarnings("unchecked")
    public BagIterator<T> iterator() {
        // The iterable is kept in the field, so later loops reuse it instead of allocating a new
        // one.
        if (this.iterable == null) this.iterable = new ReusableIterable(this);
        return this.iterable.iterator();
    }
}
