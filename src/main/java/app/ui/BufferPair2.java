/*
 * Holds two separate IntMap2 instances, created with each object.
 */
package app.ui;

public final class BufferPair2 {
    public final IntMap2 primaryPool = new IntMap2();

    public final IntMap2 secondaryPool = new IntMap2();
}
