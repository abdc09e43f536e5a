/*
 * Returns the largest of the given ints or floats by a linear scan from the first element; an
 * empty array throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

public final class MaxAggregator extends ValueConverter
{
    @Override
    public final Integer mapInts(final int... array) {
        int max = array[0];
        for (int i = 1; i < array.length; ++i) {
            max = Math.max(max, array[i]);
        }
        return max;
    }
    
    @Override
    public final Float mapFloats(final float... array) {
        float max = array[0];
        for (int i = 1; i < array.length; ++i) {
            max = Math.max(max, array[i]);
        }
        return max;
    }
}
