/*
 * Immutable holder that pairs a MonsterKind target with an int index and a short tag, all set once
 * in the constructor and read through getters.
 */
package app.ui;

public final class IndexedEntry {
	public final MonsterKind target;
	public final int index;
	public final short tag;

	public IndexedEntry(MonsterKind target, int index, short tag) {
		this.target = target;
		this.index = index;
		this.tag = tag;
	}

	public final MonsterKind getTarget() {
		return target;
	}

	public final int getIndex() {
		return index;
	}

	public final short getTag() {
		return tag;
	}
}
