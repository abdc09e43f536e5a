package app.ui;

import java.io.Serializable;

/**
 * Base for a filter built from two other filters.
 */
public abstract class ComposedPair implements ItemFilter, Serializable {	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both parts are final and fixed at construction.
	 */
	public final ItemFilter first;
	public final ItemFilter second;

	public ComposedPair(ItemFilter first, ItemFilter second) {
		this.first = first;
		this.second = second;
	}
	
}
