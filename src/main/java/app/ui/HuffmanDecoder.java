/*
 * Holds preallocated int tables in public fields; release drops every table, after which the
 * instance cannot be used until they are set again.
 */
package app.ui;

public final class HuffmanDecoder {

	public int[] codeLengths;

	public int[] symbolCounts;
	public int[] offsets;
	public int[] sortedSymbols;
	public int[][] blockTable;
	public int blockIndex;

	public int bitPosition;

	public int[] lookupTable;

	/**
	 * Sizes are 31, 16, 16, 16, sixteen rows of 8, and 65.
	 */
	public HuffmanDecoder() {
		codeLengths = new int[0x1F];
		symbolCounts = new int[0x10];
		offsets = new int[0x10];
		sortedSymbols = new int[0x10];
		blockTable = new int[0x10][];
		for (int i = 0; i < blockTable.length; i++) blockTable[i] = new int[8];
		lookupTable = new int[0x41];
	}
	public final void release() {
		codeLengths = null;
		symbolCounts = null;
		offsets = null;
		sortedSymbols = null;
		blockTable = null;
		lookupTable = null;
	}
}
