/*
 * Base for labelled slots that record an owner, level and rank, with sprite building left to
 * subclasses.
 */
package app.ui;

public abstract class NamedSlot
{
	public final Object owner;
	public final int level;
	public final int rank;
	public final String label;
	
	public NamedSlot(Object source, int i, int j, String text)
	{
		owner = source;
		level = i;
		rank = j;
		// The label is stored as TextUtils2.left(100, text) returns it.
		label = TextUtils2.left(100, text);
	}
	
	/**
	 * Each subclass supplies the sprite for its slot.
	 */
	public abstract Phase2 buildSprite();
	
	public final int getLevel()
	{
		return level;
	}
	
	public final int getRank()
	{
		return rank;
	}
	
	public final String getLabel()
	{
		return label;
	}
}
