package app.ui;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Array helpers: membership, position, joining, and stepping to a neighbour that passes a test.
 */
public abstract class Utils {
    public static final short[] EMPTY_SHORTS = new short[0];
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** Position of the first element equal to the value, or -1. */
    public static int indexOf(Object value, Object[] array) {
        for (int i = 0; i < array.length; i++)
            if (Objects.equals(value, array[i])) return i;
        return -1;
    }

    public static int indexOf(short value, short[] array) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == value) return i;
        return -1;
    }

    public static int indexOf(int value, int[] array) {
        for (int i = 0; i < array.length; i++)
            if (array[i] == value) return i;
        return -1;
    }

    public static boolean contains(Object value, Object[] array) {
        return indexOf(value, array) >= 0;
    }

    public static boolean contains(short value, short[] array) {
        return indexOf(value, array) >= 0;
    }

    public static boolean contains(int value, int[] array) {
        return indexOf(value, array) >= 0;
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean notEqual(Object a, Object b) {
        return !Objects.equals(a, b);
    }

    /** A new array of the first one's type holding both arrays' elements. */
    public static <T> T[] concat(T[] first, T[] second) {
        T[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /** A new array with the element in front of the others. */
    @SuppressWarnings("unchecked")
    public static <T> T[] prepend(T element, T[] array) {
        T[] joined = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        joined[0] = element;
        System.arraycopy(array, 0, joined, 1, array.length);
        return joined;
    }

    /** The next element after the current one that passes, wrapping around; the current one when none does. */
    public static <T> T nextMatching(T[] array, T current, Predicate<? super T> test) {
        return step(array, current, test, 1);
    }

    /** The element before the current one that passes, wrapping around; the current one when none does. */
    public static <T> T previousMatching(T[] array, T current, Predicate<? super T> test) {
        return step(array, current, test, -1);
    }

    static <T> T step(T[] array, T current, Predicate<? super T> test, int direction) {
        int n = array.length;
        int start = indexOf(current, array);
        if (start < 0) start = direction > 0 ? -1 : n;
        for (int i = 1; i <= n; i++) {
            T candidate = array[Math.floorMod(start + i * direction, n)];
            if (candidate != null && test.test(candidate)) return candidate;
        }
        return current;
    }
}
