/*
 * Mutable progress bookkeeping: counters and timers start at zero, the step list starts empty, and
 * current starts at -1. reset sets kind, valueA and valueB from its arguments and clears dirty,
 * leaving every other field as it was.
 */
package app.ui;

public final class ProgressState {
	public int kind;
	public int valueA;
	public int valueB;
	public boolean dirty;
	public boolean done;
	public final ProgressStats stats = new ProgressStats();
	public int lastTick;
	public int timer;
	public final int[] counts = new int[4];
	/** A model cache loader's progress, as the launcher reads it. */
	public byte mode;
	public int current = -1;
	public int base;
	public int[] steps = new int[0];
	public int total;
	public float bonus;

	public final void reset(int sortMode, int searchText, int playerTable) {
		this.kind = sortMode;
		this.valueA = searchText;
		this.valueB = playerTable;
		this.dirty = false;
	}
}
