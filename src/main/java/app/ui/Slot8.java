/*
 * Holds an owner, kind, index and flags in final fields set once at construction.
 */
package app.ui;

public final class Slot8 {
	public final ScaleLevel owner;
	public final CacheKey2 kind;
	public final int index;
	public final short flags;

	public Slot8(ScaleLevel owner, CacheKey2 kind, int index, short flags) {
		this.owner = owner;
		this.kind = kind;
		this.index = index;
		this.flags = flags;
	}
}
