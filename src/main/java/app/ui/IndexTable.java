/*
 * Static helpers over a fixed table holding the integers 1 through 55 in order. copyFirst copies a
 * prefix of that table, and two helpers reject zero by throwing.
 */
package app.ui;

public abstract class IndexTable
{
    public static final int[] ONE_TO_FIFTYFIVE = new int[] {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
            31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
            41, 42, 43, 44, 45, 46, 47, 48, 49, 50,
            51, 52, 53, 54, 55
    };

    // Zero is rejected with a NullPointerException.
    public static boolean checkEquals(int v, int target)
    {
        if (v != 0)
        {
            return v == target;
        }
        throw null;
    }

    public static int decrementChecked(int value)
    {
        // `throw null` raises a NullPointerException, so a zero value never wraps to -1. For
        // example, 5 returns 4.
        if (value != 0)
        {
            return value - 1;
        }
        throw null;
    }

    /**
     * copyFirst(3) returns {1, 2, 3}. A negative count fails at the array allocation, and a count
     * above 55 fails inside System.arraycopy.
     */
    public static int[] copyFirst(int count)
    {
        int[] result = new int[count];
        System.arraycopy(ONE_TO_FIFTYFIVE, 0, result, 0, count);
        return result;
    }
}
