/*
 * Reduces a varargs list of ints or floats to its smallest element with Math.min.
 */
package app.ui;

public final class MinAggregator extends ValueConverter {

    @Override
    public final Integer mapInts(int ... values) {
        // At least one value is needed, because values[0] is read before the loop.
        int n = values[0];
        for (int i = 1; i < values.length; ++i) {
            n = Math.min(n, values[i]);
        }
        return n;
    }

    @Override
    public final Float mapFloats(float ... values) {
        float n = values[0];
        for (int i = 1; i < values.length; ++i) {
            n = Math.min(n, values[i]);
        }
        return Float.valueOf(n);
    }
}
