/*
 * A slot collection preset with Config.ITEM_DEFAULTS and nothing else added.
 */
package app.ui;

public final class DefaultStyle extends SlotCollection {


	public DefaultStyle( ) {
		super(Config.ITEM_DEFAULTS);
	}
	
}
