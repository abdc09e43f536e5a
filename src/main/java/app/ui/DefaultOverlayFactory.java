/*
 * A SlotCollection built on Config.DEFAULT_OVERLAY_ITEM that adds nothing of its own.
 */
package app.ui;

public final class DefaultOverlayFactory extends SlotCollection {

	public DefaultOverlayFactory() {
		super(Config.DEFAULT_OVERLAY_ITEM);
	}
}
