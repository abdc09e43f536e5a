/*
 * Slot collection preset with the party configuration.
 */
package app.ui;

public final class DefaultSlots extends SlotCollection {
	public DefaultSlots() {
		super(Config.PARTY);
	}

}
