/*
 * An immutable record of an item's name, level and its visible, tradable and bound flags.
 */
package app.ui;

/**
 * Name, level and flags of an item
 */
public final class ItemDescriptor {
	public final boolean visible;
	public final boolean tradable;
	public final boolean bound;
	public final String name;

	public final int level;

	public ItemDescriptor(String name, long instanceId, int level, boolean visible, boolean tradable, boolean bound) {
		this.name = name;
		this.level = level;
		this.visible = visible;
		this.tradable = tradable;
		this.bound = bound;
	}

	/**
	 * Returns the level exactly as it was passed to the constructor, with no range check.
	 */
	public final int getLevel() {
		return level;
	}

}
