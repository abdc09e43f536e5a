/*
 * Holds a 23-entry count array and a 3-by-13 integer matrix, both starting at zero.
 */
package app.ui;

public final class StatsTable
{
	public final int[] counts = new int[23];
	public final int[][] matrix = new int[3][13];
}
