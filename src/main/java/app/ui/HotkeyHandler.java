/*
 * Key handler for a list screen. It lets listed bindings pass through while the list has focus,
 * moves the selection on one key, and makes the select binding pick the current item. Any other
 * event goes to the base handler.
 */
package app.ui;

public final class HotkeyHandler extends BaseHandler {
	public final ListScreen owner;

	public HotkeyHandler(ListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final boolean handleEvent(Event2 event) {
		if(InputUtil.isKeyEvent(event.type) && event.isPressed()) {
			boolean modifierHeld = Suit.isModifierHeld();
			// This branch runs only when the list has focus, no modifier is held and bit 256 of
			// the key code is clear. A bound key returns false here and skips the base handler.
			if(this.owner.list.hasFocus() && !modifierHeld && (event.keyCode & 256) == 0) {
				if(Suit.primaryBinding != null && Suit.primaryBinding.matches(event.keyCode)) {
					return false;
				}

				if(Suit.secondaryBinding != null && Suit.secondaryBinding.matches(event.keyCode)) {
					return false;
				}

				if(Suit.selectBinding != null && Suit.selectBinding.matches(event.keyCode)) {
					return false;
				}

				if(Suit.extraBinding != null && Suit.extraBinding.matches(event.keyCode)) {
					return false;
				}

				if(event.keyCode == '\u0042') {
					this.moveSelection(1, true);
					return true;
				}
			}

			// This check is reached only when the branch above did not return, for example when
			// the list lacks focus or a modifier is held. It re-selects the panel's current item.
			if(Suit.selectBinding != null && Suit.selectBinding.matches(event.keyCode)) {
				ListSelectionPanel panel = this.owner.selectionPanel();
				panel.selectItem(panel.selected);
				return true;
			}
		}

		return super.handleEvent(event);
	}
}
