/*
 * Reduces index modulo size minus minValue, then adds maxValue as an offset.
 */
package app.ui;

public abstract class IndexMath {
    public static int wrapIndex(int size, int minValue, int index, int maxValue) {
        return index % (size - minValue) + maxValue;
    }
}
