/*
 * Holds int arrays and a count; it has no behavior of its own.
 */
package app.ui;

public final class IntArrays {
	public int[] indices, weights; public int count;
	public int[] offsets, lengths;
}
