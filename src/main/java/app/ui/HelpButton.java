/*
 * A NamedSlot placed at x, y with a label, whose buildSprite returns Phase2.SECONDARY.
 */
package app.ui;

public final class HelpButton extends NamedSlot {

	public HelpButton(AddressRange screen, int x, int y,
			String label, boolean flag) {

		super(screen, x, y, label);

	}

	@Override
	public final Phase2 buildSprite() {

		return Phase2.SECONDARY;
	}

}
