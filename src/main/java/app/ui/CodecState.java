/*
 * Mutable state holder: a 256-entry lookup table, a 64-entry history and five integer fields.
 */
package app.ui;

public final class CodecState {
	public final int[] lookup;
	
	public int low;
	
	public int range;
	
	public int pending;
	
	public int cacheByte;
	
	public int code;
	
	public final int[] history;
	
	public CodecState() {
		lookup = new int[256];
		history = new int[64];
	}
}
