/*
 * Pairs an int key with a mutable score and orders instances by score.
 */
package app.ui;

public final class OrderedKey
    implements Comparable
{

    public int score;
    public final int key;

    public OrderedKey(int sprite)
    {
        key = sprite;
    }

    // Sorts by descending score.
    @Override
    public final int compareTo(Object obj)
    {
        // Any non-OrderedKey argument throws ClassCastException, and equal scores compare as 0
        // whatever the keys are.
        obj = (OrderedKey)obj;
        int i = score;
        int j = ((OrderedKey) (obj)).score;
        if (i == j)
        {
            return 0;
        }
        // For example, scores 5 and 3 give -1, so 5 comes first.
        return j <= i ? -1 : 1;
    }
}
