/*
 * Holds a layer, a priority and enabled/looping flags, each set once by the constructor, plus a
 * raw TreeMap of attributes that stays mutable.
 */
package app.ui;

import java.util.TreeMap;

public final class ParamSet
{
	public final boolean enabled;
	public final boolean looping;
	public final byte layer;
	public final short priority;

	public final TreeMap attributes = new TreeMap();

	public ParamSet(final byte layer, final short priority, final boolean enabled, final boolean looping)
	{
		this.priority = priority;
		this.enabled = enabled;
		this.looping = looping;
		this.layer = layer;
	}
}
