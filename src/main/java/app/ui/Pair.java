/*
 * Immutable holder of a float value and an arbitrary tag object.
 */
package app.ui;

public final class Pair {
    public final float value;
    public final Object tag;

    public Pair(float value, Object tag) {
        this.value = value;
        this.tag = tag;
    }
}
