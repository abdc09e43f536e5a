/*
 * Mutable holder for four box edges, a size and 16 offsets.
 */
package app.ui;

public final class BoxMetrics {
	public int left;
	public int right;
	public int top;
	public int bottom;
	public int width;
	public int height;
	public final int[] offsets = new int[16];
}
